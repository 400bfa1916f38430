/*
 * Scroll listener that flags the grid adapter as fast-scrolling while a scroll is under way. The
 * first DRAGGING or SETTLING event records the visible range into preloadRange, which then stays
 * fixed until IDLE. IDLE publishes the final visible range and builds a window around the recorded
 * range. It then passes every item index, with the window bounds, to OutOfRangeClearConsumer.
 * Finally it resets preloadRange so the next scroll records a new range.
 */
package com.zennolor.jp.lumixlab.widget;

import app.solvirix.ui.OutOfRangeClearConsumer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.stream.IntStream;


public final class ScrollPreloader extends RecyclerView.OnScrollListener {

    public final GalleryFilterPopup adapter;
    /**
     * First and last visible positions captured when a scroll starts. The value is null between
     * scrolls, and that null is how the start of a new scroll is detected.
     */
    public int[] preloadRange = null;
    public LinearLayoutManager layoutManager = null;

    public ScrollPreloader(GalleryFilterPopup adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                adapter.gridAdapter.fastScrolling = false;

                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    final int[] visibleRange = adapter.gridAdapter.visibleRange;
                    visibleRange[0] = firstVisibleItem;
                    visibleRange[1] = lastVisibleItem;

                    // The window is the starting range widened by 15 items on each side and
                    // clamped to the list. For example, a start range of 40 to 55 in 100 items
                    // gives 25 to 70.
                    int buffer = 15;
                    final int rangeStart = Math.max(0, preloadRange[0] - buffer);
                    final int rangeEnd = Math.min(adapter.gridAdapter.items.size(), preloadRange[1] + buffer);

                    //範囲外のパラを初期化
                    IntStream.range(0, adapter.gridAdapter.items.size())
                            .forEach(new OutOfRangeClearConsumer(this, rangeStart, rangeEnd, 1));
                }

                preloadRange = null;
                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                adapter.gridAdapter.fastScrolling = true;
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null && preloadRange == null) {
                    preloadRange = new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
                    final int[] visibleRange = adapter.gridAdapter.visibleRange;
                    visibleRange[0] = preloadRange[0];
                    visibleRange[1] = preloadRange[1];
                }
                break;
        }
    }
}
