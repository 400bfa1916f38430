/*
 * Adds a string tag on top of the boolean flag given to b8.b_2.
 */
package app.crypto;

public class TaggedKeyBase extends b8.b_2 {

    public final String tag;

    public TaggedKeyBase(boolean isPrivate, String tag) {
        super(isPrivate);
        this.tag = tag;
    }

}
