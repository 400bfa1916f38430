/*
 * Callback for an item action carrying two strings, with a second form that carries a third string
 * as well.
 */
package app.gallery;

public interface ItemActionListener {
    void onItemAction(String arg1, String arg2);

    void onItemActionWithExtra(String arg1, String arg2, String arg3);
}
