/*
 * Turns a bitmap into the blurred, brightness-faded background of a frame-editing screen's overlay
 * layout. In mode 0 the frame's blur density picks the path: a GPU Gaussian filter on the
 * activity's original bitmap for low densities, or ImageUtils.blurBitmap on the incoming bitmap
 * for higher ones, whose result goes to a FrameBitmapConsumer. Any other mode treats the incoming
 * bitmap as already blurred. Each path that draws posts a BackgroundSetter to the overlay and then
 * a TemplateAddFrameRunnable, with codes that differ by path.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;

import app.analytics.ImageUtils;
import app.analytics.ThreadLock;
import app.binding.PlaybackPanelBinding;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.widget.GPUImageGaussianBlurFilter;

import java.util.function.Consumer;

public final class BlurResultConsumer implements Consumer {
    /**
     * Selects the branch of accept: 0 decides how to blur, any other value takes a finished
     * bitmap.
     */
    public final int mode;
    public final TemplateAddFrameActivity activity;
    public final FrameEntity frame;

    public BlurResultConsumer(int p1, TemplateAddFrameActivity temp, FrameEntity frame) {
        this.mode = p1;
        this.activity = temp;
        this.frame = frame;
    }

    @Override
    public final void accept(Object obj) {
        TemplateAddFrameActivity temp;
        switch (this.mode) {
            case 0:
                temp = this.activity;
                FrameEntity frame = this.frame;
                Bitmap src = (Bitmap) obj;
                int requestCode = TemplateAddFrameActivity.NO_VALUE;
                // Densities up to 3 use the GPU filter with blur size density / 5, so a density of
                // 3 gives 0.6 and 0 gives 0.
                if (frame.getBlurDensity() <= 3) {
                    GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
                    filter.setBlurSize(((float) frame.getBlurDensity()) / 5.0f);
                    // This path filters the activity's originalBitmap, not the bitmap passed to
                    // accept.
                    Bitmap sourceImage = temp.originalBitmap;
                    // Setting the filter and rendering happen under the activity's monitor, so
                    // other code locking the activity cannot swap the pipeline's filter between
                    // the two calls.
                    synchronized (temp) {
                        if (sourceImage != null) {
                            try {
                                // When the pipeline is null or rendering throws, sourceImage keeps
                                // the unfiltered original, and that is what gets drawn.
                                if (temp.filterPipeline != null) {
                                    temp.filterPipeline.setFilter(filter);
                                    sourceImage = temp.filterPipeline.renderBitmap(sourceImage);
                                }
                            } catch (Exception e) {
                                synchronized (ThreadLock.class) {
                                }
                            }
                        }
                    }
                    if (sourceImage != null) {
                        // The faded layer is built here, but setting it on the view is posted to
                        // the overlay's queue.
                        LayerDrawable blurBack = ImageUtils.createFadedLayer(temp.currentActivity, sourceImage, frame.getBlurBrightness());
                        if (temp.binding != null) {
                            ((PlaybackPanelBinding) temp.binding).overlayLayout.post(new BackgroundSetter(temp, blurBack, 0));
                        }
                    } else {
                        ((PlaybackPanelBinding) temp.binding).overlayLayout.setBackground(null);
                    }
                    // Posted 50 ms after the background setter on the same view, so it runs after
                    // the setter has run.
                    if (temp.binding != null) {
                        ((PlaybackPanelBinding) temp.binding).overlayLayout.postDelayed(new TemplateAddFrameRunnable(temp, 9), 50);
                        return;
                    }
                    return;
                }
                // Maps densities from 4 upward to a blur radius: 4 gives 0, 5 gives ceil(0.81) =
                // 1, 52 gives 39 and 100 gives 78.
                int i = (int) Math.ceil(78.0f * (((float) (frame.getBlurDensity() - 4)) * 1.0f / 96.0f));
                // ImageUtils.blurBitmap gets the incoming bitmap and the radius;
                // FrameBitmapConsumer receives the outcome for the same activity and frame.
                ImageUtils.blurBitmap(temp.currentActivity, src, i, new FrameBitmapConsumer(i, temp, frame));
                return;
            default:
                BlurResultConsumer blurredImage = this;
                Bitmap result = (Bitmap) obj;
                int code = TemplateAddFrameActivity.NO_VALUE;
                // Here obj is the finished blurred bitmap; a null result clears the overlay
                // background instead of drawing.
                if (result != null) {
                    LayerDrawable backgroundDrawable = ImageUtils.createFadedLayer(blurredImage.activity.currentActivity, result, blurredImage.frame.getBlurBrightness());
                    if (blurredImage.activity.binding != null) {
                        ((PlaybackPanelBinding) blurredImage.activity.binding).overlayLayout.post(new BackgroundSetter(blurredImage.activity, backgroundDrawable, 1));
                    }
                } else {
                    ((PlaybackPanelBinding) blurredImage.activity.binding).overlayLayout.setBackground(null);
                }
                if (blurredImage.activity.binding != null) {
                    ((PlaybackPanelBinding) blurredImage.activity.binding).overlayLayout.postDelayed(new TemplateAddFrameRunnable(blurredImage.activity, 10), 50);
                    return;
                }
                return;
        }
    }
}
