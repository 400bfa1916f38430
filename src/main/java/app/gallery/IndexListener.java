package app.gallery;

/*
 * Listener that receives an item index.
 */
public interface IndexListener {

    /**
     * Implementations get only the index and must look up the item themselves.
     */
    void onItemSelected(int index);
}
