/*
 * Receives thumbnail loading events for the template frame screen and updates the matching child
 * of the playback strip. On a first load, the bitmap is filtered on an IO task tied to the
 * activity lifecycle before it reaches the preview image. On an update, the bitmap is set
 * directly. In both cases the preview's selected state and the play icon are refreshed. Cancelling
 * resets the batch index, and finishing passes the root's measured size to the crop view.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import app.binding.PlaybackPanelBinding;
import app.core.CallbackHandler;
import app.analytics.AppUtilManager;
import app.analytics.ImageTask;
import app.analytics.LoadListener;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;

import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public final class TemplateFrameCallback implements LoadListener {
    public final TemplateAddFrameActivity activity;

    public TemplateFrameCallback(TemplateAddFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageLoaded(int pos, Bitmap bitmap, boolean needRotate) {
        // pos is used as a child index in the strip. A missing child, or one that is not a
        // ConstraintLayout, is skipped without any update.
        View itemView = ((PlaybackPanelBinding) this.activity.binding).strip.getChildAt(pos);
        if (itemView != null && (itemView instanceof ConstraintLayout)) {
            ImageView previewV = (ImageView) itemView.findViewById(R.id.previewV);
            TemplateAddFrameActivity activity1 = this.activity;
            GPUImageFilterGroup filterGroup = activity1.filterChain.gpuFilterGroup;
            Lifecycle lifecycle = activity1.getLifecycle();
            ImageTask imageTask = new ImageTask(activity1, bitmap, filterGroup, pos, 3);
            Objects.requireNonNull(previewV);
            // The filtered image is produced by ImageTask on the IO path and delivered to previewV
            // through CallbackHandler. Tying it to the lifecycle keeps work from outliving the
            // activity.
            AppUtilManager.runOnIoWithLifecycle(lifecycle, imageTask, new CallbackHandler(previewV, 14));
            AppUtilManager.logBitmapSize(bitmap);
            synchronized (ThreadLock.class) {
            }
            // The selected state mirrors needRotate, so the view's selector can show the rotated
            // state.
            previewV.setSelected(needRotate);
            View playV = itemView.findViewById(R.id.playV);
            // The play icon is shown only for entities of file type 3 and hidden for all others.
            if (this.activity.batchManager.getEntity(pos).getFileType() == 3) {
                playV.setVisibility(View.VISIBLE);
            } else {
                playV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onLoadCancelled() {
        // Cancelling sends the batch back to its first entry.
        this.activity.batchIndex = 0;
    }

    @Override
    public final void onImageUpdated(int pos, Bitmap bitmap, boolean needRotate) {
        View itemView = ((PlaybackPanelBinding) this.activity.binding).strip.getChildAt(pos);
        if (itemView != null && (itemView instanceof ConstraintLayout)) {
            ImageView previewV = (ImageView) itemView.findViewById(R.id.previewV);
            // Unlike onImageLoaded, the updated bitmap is shown as-is, with no filter pass.
            previewV.setImageBitmap(bitmap);
            bitmap.getWidth();
            bitmap.getHeight();
            synchronized (ThreadLock.class) {
            }
            previewV.setSelected(needRotate);
            View playV = itemView.findViewById(R.id.playV);
            if (this.activity.batchManager.getEntity(pos).getFileType() == 3) {
                playV.setVisibility(View.VISIBLE);
            } else {
                playV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onLoadFinished() {
        TemplateAddFrameActivity activity = this.activity;
        // Measured sizes are 0 until the root has been laid out. The crop view is updated only
        // when it exists.
        if (activity.cropView != null) {
            int parentWidth = ((PlaybackPanelBinding) this.activity.binding).root.getMeasuredWidth();
            int parentHeight = ((PlaybackPanelBinding) this.activity.binding).root.getMeasuredHeight();
            CropGlSurfaceView cropGlSurfaceView = activity.cropView;
            cropGlSurfaceView.parentWidth = parentWidth;
            cropGlSurfaceView.parentHeight = parentHeight;
        }
    }
}
