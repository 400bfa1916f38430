package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ZoomImageLayoutBinding;
import app.dispatch.TaskRunner;

import com.zennolor.jp.lumixlab.bean.PreviewThumbnailBean;
import com.zennolor.jp.lumixlab.widget.LoadScheduler;
import com.zennolor.jp.lumixlab.widget.HostHolder;
import com.zennolor.jp.lumixlab.widget.ImagePreviewPanel;
import com.zennolor.jp.lumixlab.widget.ViewPager2ContainerView;
import com.zennolor.jp.lumixlab.widget.SelectionMarker;
import com.zennolor.jp.lumixlab.widget.ViewPagerHolder;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Adapter for the image preview screen.
 * Manages {@link PreviewThumbnailBean} items and binds them into
 * {@link ZoomImageLayoutBinding} views, queueing thumbnail loads
 * for items whose bitmap is not available.
 */
public final class PreviewThumbnailAdapter extends RecyclerView.Adapter {

    /** Holder of the pager container that loads the thumbnails. */
    public ViewPagerHolder containerCallback;

    /** Items backing this adapter. */
    public final ArrayList thumbnails = new ArrayList<>();

    // -------------------------------------------------------------------------
    // Adapter overrides
    // -------------------------------------------------------------------------

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZoomImageLayoutBinding binding = ZoomImageLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent);
        return new PreviewViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder vh = (PreviewViewHolder) holder;

        // Reset the ZoomImageView so recycled cells don't show old content
        vh.zoomView.setImageDrawable(null);
        if (vh.zoomView.getVisibility() != View.VISIBLE) {
            vh.zoomView.setVisibility(View.VISIBLE);
        }
        // Resetting to baseMatrix drops the previous item's zoom and pan.
        Matrix identity = vh.zoomView.matrix;
        identity.set(vh.zoomView.baseMatrix);
        vh.zoomView.setImageMatrix(identity);
        vh.zoomView.centerImage();

        // Hide the containers and clear their images
        vh.largeContainer.setVisibility(View.GONE);
        vh.smallContainer.setVisibility(View.GONE);
        vh.smallImage.setImageDrawable(null);
        vh.overlayContainer.setVisibility(View.GONE);
        vh.largeImage.setImageDrawable(null);

        PreviewThumbnailBean thumb = (PreviewThumbnailBean) thumbnails.get(position);

        // The flag has three states: null means not tried yet, false means show the small bitmap,
        // and true means show the large one.
        if (thumb.isThumbnailLargeSuccess() == null) {
            // Not attempted yet — queue the thumbnail generation request
            enqueueThumbnailLoad(position, thumb);
            // Returning here also skips the task posted at the end, so it runs only for items that
            // were already tried.
            return;
        }

        // The attempt has already been made — decide what to display
        if (!thumb.isThumbnailLargeSuccess()) {
            Bitmap thumbnailBitmap = null;

            if (thumb.getBitmapDrawableThumbnailSmall() != null
                    && thumb.getBitmapDrawableThumbnailSmall().getBitmap() != null) {
                thumbnailBitmap = thumb.getBitmapDrawableThumbnailSmall().getBitmap();
            }

            // A recycled bitmap can't be drawn, so the item is queued again.
            if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
                vh.zoomView.setImageDrawable(thumb.getBitmapDrawableThumbnailSmall());
            } else {
                // Bitmap is no longer available — retry
                vh.zoomView.setImageDrawable(null);
                enqueueThumbnailLoad(position, thumb);
            }

        } else { // thumbnailLargeSuccess == true
            Bitmap largeBitmap = null;

            if (thumb.getBitmapDrawableThumbnailLarge() != null
                    && thumb.getBitmapDrawableThumbnailLarge().getBitmap() != null) {
                largeBitmap = thumb.getBitmapDrawableThumbnailLarge().getBitmap();
            }

            if (largeBitmap != null && !largeBitmap.isRecycled()) {
                vh.zoomView.setImageDrawable(thumb.getBitmapDrawableThumbnailLarge());
            } else {
                // Large bitmap is invalid — reset and retry
                vh.zoomView.setImageDrawable(null);
                enqueueThumbnailLoad(position, thumb);
            }
        }

        // Posted so it runs after this view's pending layout.
        vh.zoomView.post(new TaskRunner(this, thumb, vh, 2));
    }

    @Override
    public final int getItemCount() {
        return thumbnails.size();
    }

    /**
     * Queues a thumbnail request for the item with the pager container's size
     * and starts the loader if it is idle. No-ops if no container callback is set.
     *
     * @param position adapter position of this item.
     * @param bean     data model for which a bitmap is needed.
     */
    public final void enqueueThumbnailLoad(int position, PreviewThumbnailBean bean) {
        ViewPagerHolder callback = this.containerCallback;
        if (callback == null) {
            return;
        }

        ViewPager2ContainerView container = callback.pager;
        SelectionMarker pagerCallback = container.viewPagerCallback;
        if (pagerCallback == null) {
            return;
        }

        // The size is read when queued, and is 0 if the container hasn't been laid out yet.
        int w = container.binding.pager.getWidth();
        int h = container.binding.pager.getHeight();
        ImagePreviewPanel loader = ((HostHolder) pagerCallback).host;
        LinkedBlockingQueue queue = loader.pendingQueue;
        // At most 100 pending requests are kept
        if (queue.size() < 100) {
            // Position and size are written only when the bean is queued.
            bean.setPosition(position);
            bean.setItemContainerWidth(w);
            bean.setItemContainerHeight(h);
            queue.add(bean);
        }
        // The loader is started even when the request was dropped for a full queue. loading is set
        // before scheduling, so repeated calls schedule once, and nothing is scheduled after
        // release.
        if (!loader.busy && !loader.paused) {
            LoadScheduler scheduler = loader.scheduler;
            if (scheduler != null) {
                loader.busy = true;
                scheduler.schedule(1000L);
            }
        }
    }
}
