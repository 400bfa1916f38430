package app.solvirix.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends w1.H0_2 {
    public final CommunityFragment host;

    public BottomSpacingDecoration(CommunityFragment host) {
        this.host = host;
    }

    /**
     * Every item gets the same bottom offset from a dimension resource, replacing whatever the
     * base call set.
     */
    @Override
    public void f(Rect outRect, View view, RecyclerView parent, w1.a1_2 state) {
        super.f(outRect, view, parent, state);
        int spacingDp = host.getResources().getDimensionPixelSize(2131165813);
        outRect.bottom = spacingDp;
    }
}
