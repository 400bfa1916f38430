/*
 * RecyclerView view holder for a full-size zoomable image: the constructor makes the FrameLayout
 * fill its parent, centers the ZoomImageView inside it at full size, and adds it as the layout's
 * child.
 */
package app.listeners;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ZoomImageContainer extends RecyclerView.ViewHolder {

    public final ZoomImageView zoomView;

    public ZoomImageContainer(FrameLayout layout, ZoomImageView zoomImageView) {
        super(layout);
        this.zoomView = zoomImageView;
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        zoomImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The ZoomImageView must not already have a parent, because addView throws
        // IllegalStateException in that case.
        layout.addView(zoomImageView);
    }
}
