/*
 * Adds a fixed gap below every item of a RecyclerView, sized from a dimension resource of the
 * hosting CommunityFragment.
 */
package app.solvirix.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public final CommunityFragment host;

    public BottomSpacingDecoration(CommunityFragment host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The size is already in pixels from getDimensionPixelSize and is read on each call, so
        // the host fragment must be attached when items are laid out.
        int spacingDp = host.getResources().getDimensionPixelSize(2131165813);
        outRect.bottom = spacingDp;
    }
}
