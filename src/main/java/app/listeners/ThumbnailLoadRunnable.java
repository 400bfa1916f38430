/*
 * A Runnable that delivers a loaded thumbnail by calling the callback's onImageLoaded with the
 * path, -1, null and the drawable.
 */
package app.listeners;

import android.graphics.drawable.BitmapDrawable;

import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import thumbnail.ThumbnailCallback;

public final class ThumbnailLoadRunnable implements Runnable {
    public final ThumbnailCallback callback;

    public final String path;

    public final BitmapDrawable thumbnail;

    public final int mode;

    public ThumbnailLoadRunnable(ThumbnailCallback callback, String path, BitmapDrawable thumbnail, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.path = path;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void run() {
        BitmapDrawable thumbnail = this.thumbnail;
        String path = this.path;
        ThumbnailCallback callback = this.callback;

        // Mode 0 and every other value make the same onImageLoaded call; mode only selects which
        // activity constant is read first.
        switch (mode) {
            case 0:
                int flag = BurstActivity.DEFAULT_FLAG;
                callback.onImageLoaded(path, -1, null, thumbnail);
                break;

            default:
                int defaultCode = CameraGalleryActivity.defaultCode;
                callback.onImageLoaded(path, -1, null, thumbnail);
        }
    }
}
