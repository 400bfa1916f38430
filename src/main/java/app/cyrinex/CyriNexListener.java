package app.cyrinex;

/**
 * Told of each item's delete outcome (GalleryDialogFragment2 implements it).
 */
public interface CyriNexListener {
    void sendItemMessage(int position, boolean success);
}
