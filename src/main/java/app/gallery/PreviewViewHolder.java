/*
 * A view holder for one zoomable preview page that caches the ZoomImageView plus three sized
 * containers and two images from its binding. applyLayoutSizes always gives the large container
 * the requested size. The small container gets that size only when the large bitmap is not shown,
 * and the overlay gets it only when showOverlay is set. Containers that don't get the size are set
 * to 0 by 0.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ZoomImageLayoutBinding;

import com.zennolor.jp.lumixlab.widget.ZoomImageView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public final ZoomImageView zoomView;
    public final ConstraintLayout largeContainer;
    public final ConstraintLayout smallContainer;
    public final ImageView smallImage;
    public final ConstraintLayout overlayContainer;
    public final ImageView largeImage;

    /**
     * Binding names map to roles as follows: frameOne is the large container, container is the
     * small one and panel is the overlay. imageOne is the small image and iconOne the large one.
     */
    public PreviewViewHolder(ZoomImageLayoutBinding binding) {
        super(binding.getRoot());
        this.zoomView = binding.zoomImage;
        this.largeContainer = binding.frameOne;
        this.smallContainer = binding.container;
        this.smallImage = binding.imageOne;
        this.overlayContainer = binding.panel;
        this.largeImage = binding.iconOne;
    }

    /**
     * This method is static, so callers pass the holder. Sizes are in pixels and applied through
     * setLayoutParams, which requests a new layout.
     */
    public static void applyLayoutSizes(PreviewViewHolder holder,
                                        boolean showLargeBitmap, boolean showOverlay,
                                        int widthPx, int heightPx) {
        // For example, calling with (h, true, false, 1080, 720) makes the large container 1080 by
        // 720 and sets the small container and overlay to 0 by 0.
        if (showLargeBitmap) {
            ViewGroup.LayoutParams lp = holder.largeContainer.getLayoutParams();
            lp.width = widthPx;
            lp.height = heightPx;
            holder.largeContainer.setLayoutParams(lp);

            lp = holder.smallContainer.getLayoutParams();
            // The small container is set to 0 by 0 whenever the large bitmap is shown.
            lp.width = 0;
            lp.height = 0;
            holder.smallContainer.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = holder.largeContainer.getLayoutParams();
            lp.width = widthPx;
            lp.height = heightPx;
            holder.largeContainer.setLayoutParams(lp);

            lp = holder.smallContainer.getLayoutParams();
            lp.width = widthPx;
            lp.height = heightPx;
            holder.smallContainer.setLayoutParams(lp);
        }
        if (showOverlay) {
            ViewGroup.LayoutParams lp = holder.overlayContainer.getLayoutParams();
            lp.width = widthPx;
            lp.height = heightPx;
            holder.overlayContainer.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = holder.overlayContainer.getLayoutParams();
            lp.width = 0;
            lp.height = 0;
            holder.overlayContainer.setLayoutParams(lp);
        }
    }
}
