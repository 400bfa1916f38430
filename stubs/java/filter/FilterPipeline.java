package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Stand-in for the GL renderer (GPUImage's) that renders one picture through one filter (often a
 * filter group): no GL runs on this host. It keeps the picture and the filter that were set, and
 * renders a picture through the filters that are a plain colour matrix (GPUImage's exposure,
 * brightness, contrast and saturation, with their shaders' formulas) by Android's own graphics;
 * filters that need a shader (LUT, curves, HSL, grain, blur ...) are left out. Their values (LUT
 * tables, curves ...) are still set up by the project's code.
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
        if (bitmap == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        List<GPUImageFilter> steps = filter instanceof GPUImageFilterGroup ? ((GPUImageFilterGroup) filter).getMergedFilters() : Collections.singletonList(filter);
        for (GPUImageFilter step : steps) {
            matrix.postConcat(colorMatrix(step));
        }
        Bitmap rendered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(rendered).drawBitmap(bitmap, 0, 0, paint);
        return rendered;
    }

    /** The step's colour matrix (on 0..255 values); the identity for a filter that is no colour matrix. */
    private static ColorMatrix colorMatrix(GPUImageFilter step) {
        ColorMatrix matrix = new ColorMatrix();
        if (step instanceof GPUImageExposureFilter) {
            float scale = (float) Math.pow(2, value(step, GPUImageExposureFilter.class, "exposure"));
            matrix.setScale(scale, scale, scale, 1);
        } else if (step instanceof GPUImageBrightnessFilter) {
            float add = value(step, GPUImageBrightnessFilter.class, "brightness") * 255;
            matrix.set(new float[] {1, 0, 0, 0, add, 0, 1, 0, 0, add, 0, 0, 1, 0, add, 0, 0, 0, 1, 0});
        } else if (step instanceof GPUImageContrastFilter) {
            float contrast = value(step, GPUImageContrastFilter.class, "contrast");
            float add = (1 - contrast) * 127.5f;
            matrix.set(new float[] {contrast, 0, 0, 0, add, 0, contrast, 0, 0, add, 0, 0, contrast, 0, add, 0, 0, 0, 1, 0});
        } else if (step instanceof GPUImageSaturationFilter) {
            matrix.setSaturation(value(step, GPUImageSaturationFilter.class, "saturation"));
        }
        return matrix;
    }

    /** The value a filter keeps for its shader's uniform (GPUImage holds it in a private field). */
    private static float value(GPUImageFilter step, Class<?> type, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.getFloat(step);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
