package filter;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Renders one picture through one filter (often a filter group). The rendering is GPUImage's;
 * this class keeps the picture that was set, which the callers read back as image.
 */
public class FilterPipeline extends GPUImage {

    public Bitmap image;

    public FilterPipeline(Context context) {
        super(context);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        super.setImage(bitmap);
    }

    public Bitmap renderBitmap(Bitmap bitmap) {
        return getBitmapWithFilterApplied(bitmap);
    }
}
