package thumbnail;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives a loaded thumbnail: the request's key, an index (-1 when none), the source url and the
 * drawable (null when the load failed).
 */
public interface ThumbnailCallback {
    void onImageLoaded(String key, int index, String url, BitmapDrawable drawable);
}
