/* Stand-in for an AndroidX class of a later release than the one on the class path: only the members that the app's grouped callback classes name. */
package motion;

/** The tags a view transition sets and clears on its views; -1 for none. */
public final class ViewTransitionSpec {
    public int setsTagId = -1;
    public int clearsTagId = -1;
}
