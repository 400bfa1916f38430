package app.analytics;

import android.graphics.Bitmap;

/**
 * Singleton holder for the bitmaps used by the crop editing.
 */
public final class CropBitmapHolder {
    public Bitmap cropBitmap;
    public Bitmap previewBitmap;
    public Bitmap originalBitmap;
    public static CropBitmapHolder instance;

    /**
     * Created on first call. Every later call returns that same instance.
     */
    public static CropBitmapHolder getInstance() {
        if (null == instance) {
            instance = new CropBitmapHolder();
        }
        return instance;
    }

}
