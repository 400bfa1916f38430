/*
 * A Glide target that saves each loaded bitmap to a cache file named after the image id given at
 * construction.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CameraImageTarget extends CustomTarget {
    public final String imageId;

    public CameraImageTarget(String str) {
        this.imageId = str;
    }

    @Override
    public final void onResourceReady(Object obj, Transition loadResult) {
        Bitmap bitmap = (Bitmap) obj;
        ImageHelper.getInstance().getClass();
        // The path combines the "camera_image" prefix, the id and a ".jpg" suffix; the bitmap
        // itself is compressed as PNG below.
        String path = ImageHelper.buildCacheFilePath("camera_image", this.imageId, ".jpg");
        ImageHelper instance = ImageHelper.getInstance();
        instance.getClass();
        ImageHelper.saveBitmap(path, bitmap, Bitmap.CompressFormat.PNG);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
