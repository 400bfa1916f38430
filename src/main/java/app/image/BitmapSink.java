package app.image;

import android.graphics.Bitmap;

/**
 * Receives a decoded bitmap (CallbackHandler mode 4, the preview loads of AppUtilManager); null
 * when the load failed.
 */
public interface BitmapSink {
    void onBitmap(Bitmap bitmap);
}
