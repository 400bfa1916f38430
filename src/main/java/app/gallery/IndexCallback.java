/*
 * Callback that receives an integer index; ImageSlotAdapter keeps one as its selection listener.
 */
package app.gallery;

public interface IndexCallback {
    void onSelect(int index);
}
