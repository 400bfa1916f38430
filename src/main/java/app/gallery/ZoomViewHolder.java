/*
 * Holds the zoomable image and two overlay layouts of a gallery page, and sizes those overlays to
 * the image as it is currently drawn. updateOverlayLayout reads the image's matrix rectangle. The
 * content overlay is shown at that size only when z is true, and the frame overlay only when z2 is
 * false, and each also needs a positive width and height. A hidden overlay is also set to 0 by 0.
 * The frame's background colour is chosen from z2 before any sizing.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.RectF;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import app.binding.ZoomImageBinding;

public final class ZoomViewHolder extends RecyclerView.ViewHolder {
    public final ZoomImageView zoomImage;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout frameLayout;

    public ZoomViewHolder(ZoomImageBinding zoomImageBinding) {
        super(zoomImageBinding.root);
        this.zoomImage = zoomImageBinding.zoomImageView;
        this.contentLayout = zoomImageBinding.contentLayout;
        this.frameLayout = zoomImageBinding.frameLayout;
    }

    public static void updateOverlayLayout(ZoomViewHolder zoomViewHolder, boolean z, boolean z2) {
        int width;
        int height;
        int color = z2 ? LlcApplication.getContext().getColor(2131100509) : LlcApplication.getContext().getColor(2131099713);
        ConstraintLayout frameLayoutView = zoomViewHolder.frameLayout;
        frameLayoutView.setBackgroundColor(color);
        ZoomImageView zoomImageView = zoomViewHolder.zoomImage;
        RectF matrixRectF = zoomImageView.getMatrixRectF();
        // A null rectangle is treated as 0 by 0, which hides both overlays.
        if (matrixRectF != null) {
            // The sizes are truncated, so a drawn width of 1079.6 becomes 1079.
            int width2 = (int)matrixRectF.width();
            height = (int)matrixRectF.height();
            width = width2;
        }
        else {
            width = 0;
            height = 0;
        }
        ConstraintLayout duration = zoomViewHolder.contentLayout;
        // The content overlay needs both z and a positive size. Any other case collapses it and
        // sets it to GONE.
        if (z) {
            if (width <= 0 || height <= 0) {
                ViewGroup.LayoutParams layoutParams = duration.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.height = 0;
                duration.setLayoutParams(layoutParams);
                duration.setVisibility(8);
            } else {
                ViewGroup.LayoutParams layoutParams2 = duration.getLayoutParams();
                layoutParams2.width = width;
                layoutParams2.height = height;
                duration.setLayoutParams(layoutParams2);
                duration.setVisibility(0);
            }
        } else {
            ViewGroup.LayoutParams layoutParams3 = duration.getLayoutParams();
            layoutParams3.width = 0;
            layoutParams3.height = 0;
            duration.setLayoutParams(layoutParams3);
            duration.setVisibility(8);
        }
        // The frame overlay appears only when z2 is false and the size is positive. Note that z2
        // also picked the background colour that was set above.
        if (!z2) {
            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams layoutParams4 = frameLayoutView.getLayoutParams();
                layoutParams4.width = width;
                layoutParams4.height = height;
                frameLayoutView.setLayoutParams(layoutParams4);
                frameLayoutView.setVisibility(0);
            } else {
                ViewGroup.LayoutParams layoutParams5 = frameLayoutView.getLayoutParams();
                layoutParams5.width = 0;
                layoutParams5.height = 0;
                frameLayoutView.setLayoutParams(layoutParams5);
                frameLayoutView.setVisibility(8);
            }
        } else {
            ViewGroup.LayoutParams layoutParams6 = frameLayoutView.getLayoutParams();
            layoutParams6.width = 0;
            layoutParams6.height = 0;
            frameLayoutView.setLayoutParams(layoutParams6);
            frameLayoutView.setVisibility(8);
        }
    }
}
