/*
 * LoadListener for the editing screen. When a thumbnail loads, it queues an ImageTask on an IO
 * thread tied to the activity's lifecycle; the task runs the bitmap through the activity's GPU
 * filter group and reports to a CallbackHandler bound to that thumbnail's ImageView. The thumbnail
 * is also marked selected or not by the success flag. Cancelling resets the batch index to 0, and
 * finishing copies the view pager's measured size into the preview surface.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AppUtilManager;
import app.analytics.ImageTask;
import app.analytics.LoadListener;
import app.binding.VideoCutBinding;
import app.core.CallbackHandler;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;

public final class EditingFilterListener implements LoadListener {

    public final EditingActivity activity;

    public EditingFilterListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(
            int position, Bitmap bitmap, boolean success) {
        // Position indexes the thumbnail container's children; a missing child, or one that isn't
        // a ConstraintLayout, is skipped and no work is queued.
        View view = ((VideoCutBinding) activity.binding).thumbnailContainer.getChildAt(position);
        if (view != null && view instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) view;

            ImageView imageView = layout.findViewById(R.id.appThumbnail);
            AppUtilManager.runOnIoWithLifecycle(
                    activity.getLifecycle(), new ImageTask(
                            activity,
                            bitmap,
                            activity.filterApplier.gpuFilterGroup,
                            position,
                            2), new CallbackHandler(imageView, 14));

            // Selection is set right after queuing, not when the filtered image arrives.
            layout.setSelected(success);
        }
    }

    @Override
    public void onImageUpdated(int position, Bitmap thumbnail, boolean isFullHd) {

    }

    @Override
    public void onLoadCancelled() {
        activity.batchItemCurrentIndex = 0;
    }

    @Override
    public void onLoadFinished() {
        int width = ((VideoCutBinding) activity.binding).viewPager.getMeasuredWidth();
        int height = ((VideoCutBinding) activity.binding).viewPager.getMeasuredHeight();
        CropGlSurfaceView glSurfaceView = activity.previewView;
        glSurfaceView.parentWidth = width;
        glSurfaceView.parentHeight = height;
    }
}
