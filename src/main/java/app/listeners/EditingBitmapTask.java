/*
 * Wraps one filtering step as a Callable: call reads the bitmap the zoom view currently shows and
 * returns what the activity's applyFilterGroup gives for it with the gpuFilterGroup held by the
 * activity's filterApplier.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.util.concurrent.Callable;

/**
 * Applies the activity's current filter group to the bitmap shown in the zoom view.
 */
public final class EditingBitmapTask implements Callable {
    public final int mode;
    public final EditingActivity activity;
    public final ZoomImageView view;

    public EditingBitmapTask(EditingActivity activity, ZoomImageView view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Any mode value takes the same path. The view and the filter group are read when call runs,
     * not at construction, so a later change to either is picked up.
     */
    @Override
    public final Object call() {
        Bitmap bmBitmap;
        switch (this.mode) {
            case 0:
                bmBitmap = view.getCurrentBitmap();
                int start = EditingActivity.EDIT_REQUEST_CODE;
                return activity.applyFilterGroup(bmBitmap, activity.filterApplier.gpuFilterGroup);
            default:
                bmBitmap = view.getCurrentBitmap();
                start = EditingActivity.EDIT_REQUEST_CODE;
                return activity.applyFilterGroup(bmBitmap, activity.filterApplier.gpuFilterGroup);
        }
    }
}
