package adapters;

/**
 * A screen that can open the detail page of its selected item.
 */
public interface ViewCallbacks {
    void onDetailRequested();
}
