/*
 * Holds the parameters for saving one frame and, on each startBlur call, starts a new thread
 * running SaveFrameTask with the activity's frame view model and the given bitmap. Calls are not
 * coordinated, so two calls run two saves at once.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

public final class FrameBlurTask {

    public final TemplateAddFrameActivity activity;
    public final FrameEntity frame;
    public final boolean enabled;
    public final int density;
    public final String label;

    public FrameBlurTask(TemplateAddFrameActivity activity, FrameEntity frame, boolean enabled, int density, String label) {
        this.activity = activity;
        this.frame = frame;
        this.enabled = enabled;
        this.density = density;
        this.label = label;
    }

    public final void startBlur(Bitmap blurredBitmap) {
        FrameEditViewModel viewModel = this.activity.frameViewModel;
        new Thread(new SaveFrameTask(viewModel, this.frame, blurredBitmap, this.enabled, this.density, this.label)).start();
    }
}
