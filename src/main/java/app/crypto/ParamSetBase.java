/*
 * Forwards only the boolean flag to the b8.b_2 constructor.
 */
package app.crypto;

public class ParamSetBase extends b8.b_2  {

    public ParamSetBase(boolean isPrivate, ParamSet ran)
    {
        super(isPrivate);
    }

}
