package app.analytics;

import android.graphics.Bitmap;

/**
 * updateEntities calls onLoadCancelled after moving the primary entry to index 0.
 */
public interface LoadListener {
    /**
     * Called when the current entry has been removed from the batch.
     */
    void onLoadCancelled();

    void onLoadFinished();

    void onImageUpdated(int primaryIndex, Bitmap primaryBitmap, boolean differentSizeFromCrop);

    void onImageLoaded(int primaryIndex, Bitmap primaryBitmap, boolean differentSizeFromCrop);

    /** Called when a video entry has no crop bitmap yet; no listener of the app acts on it. */
    default void onVideoCrop() {
    }
}
