/*
 * On every scroll event, passes the last visible adapter position of the LUT list to
 * LutFragment.updateNumberSelection.
 */
package app.solvirix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;


public final class LutScrollListener2 extends RecyclerView.OnScrollListener {
    public final LutFragment fragment;

    public LutScrollListener2(LutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast requires a LinearLayoutManager, and the position is RecyclerView.NO_POSITION
        // (-1) when no item is visible.
        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        LutFragment.updateNumberSelection(fragment, lastVisibleItem);
    }
}
