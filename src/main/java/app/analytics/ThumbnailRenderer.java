/*
 * Builds a blurred, darkened thumbnail of the target Size, stores it in resultHolder[0] and counts
 * down the latch. Levels up to 3 run a GPU Gaussian blur on the stored source bitmap, not the
 * received one, and composite inline with the same cover-and-centre scaling as
 * ThumbnailOrBurstConsumer. Higher levels map the level to a radius and blur the received bitmap
 * through ImageUtils.blurBitmap. BlurRenderConsumer receives that result, blurs it again at the
 * same radius, and finishes through ThumbnailOrBurstConsumer.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Size;

import app.gpu.GpuImageProcessor;

import com.zennolor.jp.lumixlab.widget.GPUImageGaussianBlurFilter;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/**
 * Thumbnail Renderer
 */
final public class ThumbnailRenderer implements Consumer {
    public final int blurLevel;
    public final Bitmap source;
    public final Context context;
    public final int darkenPercent;
    public final Size targetSize;
    public final Bitmap[] resultHolder;
    public final CountDownLatch latch;

    public ThumbnailRenderer(int p_blurLevel, Bitmap p_bitmap, Context p_context, int p_darkenPercent, Size p_targetSize, Bitmap[] p_resultHolder, CountDownLatch p_latch) {
        blurLevel = p_blurLevel;
        source = p_bitmap;
        context = p_context;
        darkenPercent = p_darkenPercent;
        targetSize = p_targetSize;
        resultHolder = p_resultHolder;
        latch = p_latch;
    }

    /**
     * Perform post-processing depending on the blur level
     */
    @Override
    public final void accept(Object p_object) {
        var blur = blurLevel;
        var bitmap = source;
        var ctx = context;
        var darkenPercentLocal = darkenPercent;
        var size = targetSize;
        var holder = resultHolder;
        var latchLocal = latch;
        var tempBitmap = (Bitmap) p_object;
        if (blur <= 3) {
            var gpuFilter = new GPUImageGaussianBlurFilter();
            // Blur size is level / 5, so level 3 gives 0.6 and level 0 gives 0.0.
            gpuFilter.setBlurSize(blur / 5.0f);
            var processed = bitmap;
            // GPU filtering is serialized on the ImageUtils class monitor.
            synchronized (ImageUtils.class) {
                if (processed != null && ctx != null) {
                    try {
                        var gpuProcessor = new GpuImageProcessor(ctx);
                        gpuProcessor.setFilter(gpuFilter);
                        processed = gpuProcessor.applyFilter(processed);
                    } catch (Exception e) {
                        // Keep the unfiltered bitmap if filtering fails
                        synchronized (ThreadLock.class) {
                        }
                    }
                }
            }
            final int alpha = 127;// Semi-transparency (0-255)
            // Darkening percent maps to a grey channel value; e.g. 20 gives (80·255)/100 = 204.
            int colorValue = (((100 - darkenPercentLocal) * 255) / 100);
            var blurDrawable = new BitmapDrawable(ctx.getResources(), processed);
            var overlay = new ColorDrawable(Color.argb(alpha, colorValue, colorValue, colorValue));
            var layered = new LayerDrawable(new Drawable[]{blurDrawable, overlay});
            var rendered = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            var canvas = new Canvas(rendered);
            var screen = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            int screenWidth = screen.width();
            int screenHeight = screen.height();
            int bmpWidth = processed.getWidth();
            int bmpHeight = processed.getHeight();
            if (bmpWidth > 0 && bmpHeight > 0) {// Avoid division by zero
                // Cover scaling: the bitmap fills both target dimensions and the overflow is split
                // evenly across both sides.
                float scale = Math.max((float) screenWidth / bmpWidth, (float) screenHeight / bmpHeight);
                int scaledWidth = (int) (bmpWidth * scale);
                int scaledHeight = (int) (bmpHeight * scale);
                int x = (screenWidth - scaledWidth) / 2;
                int y = (screenHeight - scaledHeight) / 2;
                var targetRect = new Rect(x, y, x + scaledWidth, y + scaledHeight);
                canvas.save();
                layered.setBounds(targetRect);
                layered.draw(canvas);
                canvas.restore();
            } else {
                layered.setBounds(0, 0, screenWidth, screenHeight);
                layered.draw(canvas);
            }
            // The result is stored before the count-down so a waiter on the latch sees it.
            holder[0] = rendered;
            latchLocal.countDown();
            // Stops here so the radius path below is taken only for levels above 3.
            return;
        }
        int effectiveLevel = blur - 4;
        // Radius = ceil((level − 4) · 78 / 96), so level 4 gives 0, level 10 gives ceil(4.875) = 5
        // and level 100 gives 78.
        int radius = (int) Math.ceil((float) (effectiveLevel) * 1.0f / 96.0f * 78.0f);
        // The same radius is also given as BlurRenderConsumer's blur level, so it is used for the
        // second pass as well.
        ImageUtils.blurBitmap(ctx, tempBitmap, radius, new BlurRenderConsumer(ctx, radius, darkenPercentLocal, size, holder, latchLocal));
    }
}
