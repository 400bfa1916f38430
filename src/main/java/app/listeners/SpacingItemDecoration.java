/*
 * Adds horizontal spacing to RecyclerView items: every item gets rightMargin on its right, and the
 * item at adapter position 0 also gets leftMargin on its left. The activity passed in is not
 * stored.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int leftMargin;
    public final int rightMargin;

    public SpacingItemDecoration(TemplateAddFrameActivity act, int leftMargin, int rightMargin) {
        super();
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        // A child without a holder, or one with no adapter position, gets -1 and never counts as
        // the first item.
        int position = holder != null ? holder.getAdapterPosition() : -1;
        // Only the first item gets the leading margin.
        if (position == 0) {
            outRect.left = leftMargin;
        }
        outRect.right = rightMargin;
    }
}
