/*
 * Binds entries from an auto-transfer session to zoomable image pages. Each bind first resets the
 * recycled ZoomImageView and hides the overlay frame. It then looks up a cached preview drawable
 * for the entry. On a hit, the drawable is shown at once and a TaskRunnable is posted to the view.
 * On a miss with a presenter set, a Glide-configured thumbnail is loaded on an IO path tied to the
 * preview activity's lifecycle, and the result is handed to a SwitchingCallback that wraps the
 * holder.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AppUtilManager;
import app.binding.ViewPagerCardBinding;
import app.binding.ZoomImageBinding;
import app.core.CallbackHandler;
import app.core.SwitchingCallback;
import app.editing.task.TaskRunnable;
import app.listeners.AutoTransferResultCallback;
import app.listeners.ThumbnailTask;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.util.ArrayList;

public final class AutoTransferPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the preview activity whose pager size and lifecycle drive uncached loads; while it
     * is null, an uncached entry stays blank.
     */
    public AutoTransferResultCallback presenter;
    /**
     * getItemCount reads its size, and onBindViewHolder casts each element at the bound position
     * to GalleryInfoEntity.
     */
    public final ArrayList items = new ArrayList();
    /** The page that the preview screen shows. */
    public int selectedPosition = -1;

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoomViewHolder zoomHolder = (ZoomViewHolder) holder;
        ZoomImageView image = zoomHolder.zoomImage;
        // Clearing the drawable first stops a recycled holder from showing the previous page's
        // image while the new one is looked up or loaded.
        image.setImageDrawable(null);
        // 0 is View.VISIBLE; visibility is only set when the view is not already visible.
        if (image.getVisibility() != 0) {
            image.setVisibility(0);
        }
        Matrix currentMatrix = image.matrix;
        // Resetting to baseMatrix drops any zoom or pan left over from the page this holder
        // showed before.
        currentMatrix.set(image.baseMatrix);
        image.setImageMatrix(currentMatrix);
        image.centerImage();
        View playButton = zoomHolder.frameLayout;
        // 8 is View.GONE, so the overlay frame is hidden for every page this adapter binds.
        playButton.setVisibility(8);
        playButton.setVisibility(8);
        GalleryInfoEntity entity = (GalleryInfoEntity) this.items.get(position);
        // The cache key is "preview" followed by the file key id, so id 42 looks up "preview42".
        BitmapDrawable drawable = (BitmapDrawable) LlcApplication.getContext().getRemoteShootingModeAutoTransferBitmapDrawableMap().get("preview" + entity.getFileKeyId());
        if (drawable != null) {
            image.setImageDrawable(drawable);
            // Posting puts the task on the image view's message queue, so it runs after this bind
            // returns.
            image.post(new TaskRunnable(12, zoomHolder, entity));
        } else {
            // Not cached yet: load a preview sized to the pager
            if (this.presenter != null) {
                // The view is tagged with the entry's key id as a string before the asynchronous
                // load starts, which marks the entry it was bound to when the request began.
                image.setTag(String.valueOf(entity.getFileKeyId()));
                AutoTransferResultCallback cb = this.presenter;
                CallbackHandler callbackHandler = new CallbackHandler(zoomHolder, 12);
                cb.getClass();
                int pad = AutoTransferFilesPreviewActivity.DEFAULT_POSITION;
                AutoTransferFilesPreviewActivity activity = cb.activity;
                // The target size is derived from the entry and the pager RecyclerView's measured
                // width and height; before the pager is measured, both measurements are 0.
                int[] wh = AppUtilManager.calcThumbnailSize(entity, ((ViewPagerCardBinding) activity.binding).recycler.getMeasuredWidth(), ((ViewPagerCardBinding) activity.binding).recycler.getMeasuredHeight());
                int width = wh[0];
                int height = wh[1];
                // frame(0L) takes the first frame when the source is a video, override forces the
                // computed size, and centerInside scales the image to fit without cropping.
                com.bumptech.glide.request.RequestOptions opts = (com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().frame(0L)).override(width, height)).centerInside();
                AppUtilManager.runOnIoWithLifecycle(activity.getLifecycle(), new ThumbnailTask(entity, width, height, opts, 1), new SwitchingCallback(14, callbackHandler, entity));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZoomImageBinding b = ZoomImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ZoomViewHolder(b);
    }
}
