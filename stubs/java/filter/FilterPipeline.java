package filter;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stand-in for the GL renderer (GPUImage's) that renders one picture through one filter (often a
 * filter group): no GL runs on this host, so it keeps the picture and the filter that were set and
 * renders a picture unchanged. The filters' own values (LUT tables, curves ...) are still set up by
 * the project's code.
 */
public class FilterPipeline {

    public Bitmap image;
    public GPUImageFilter filter;

    public FilterPipeline(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap renderBitmap(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
