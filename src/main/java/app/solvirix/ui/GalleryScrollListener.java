/*
 * Tracks gallery scroll gestures so the adapter knows when fast scrolling is on and which rows are
 * visible. When a gesture starts, it sets fastScrolling and records the starting visible range
 * once. When scrolling goes idle, it clears the flag, re-enables touch and refreshes the adapter's
 * range. It then passes a window around the starting range to OutOfRangeClearConsumer for each
 * index of the fragment's visibleItems, and resets the range for the next gesture.
 */
package app.solvirix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DetailScreenBinding;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import java.util.stream.IntStream;

/**
 * 滚动监听器
 */
public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final GalleryFragment fragment;
    // 当前可见的项目范围
    public int[] visibleRange = null;
    public LinearLayoutManager layoutManager = null;

    public GalleryScrollListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 滚动状态变化时的处理
     *
     * @param newState 新的滚动状态
     * @param recyclerView RecyclerView实例
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        GalleryFragment fragment = this.fragment;
        // RecyclerView reports 0 for idle, 1 for dragging and 2 for settling; only the idle branch
        // ends a gesture.
        if (newState != 0) {
            if (newState == 1 || newState == 2) {
                fragment.galleryAdapter.fastScrolling = true;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager = manager;
                // The null check keeps the range from the first non-idle callback, so a drag
                // followed by settling still records where the gesture began.
                if (manager != null && visibleRange == null) {
                    int[] range = new int[2];
                    int first = range[0] = manager.findFirstVisibleItemPosition();
                    int last = range[1] = layoutManager.findLastVisibleItemPosition();
                    visibleRange = range;
                    int[] adapterRange = fragment.galleryAdapter.visibleRange;
                    adapterRange[0] = first;
                    adapterRange[1] = last;
                }
            }
        } else {
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.setTouchState(true);
            fragment.galleryAdapter.fastScrolling = false;
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager = manager;
            if (manager != null) {
                int first = manager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int[] adapterRange = fragment.galleryAdapter.visibleRange;
                adapterRange[0] = first;
                adapterRange[1] = last;
                // range seen when the scroll started, widened by 15 items on each side
                int max = Math.max(0, visibleRange[0] - 15);
                int min = Math.min(fragment.galleryAdapter.items.size(), visibleRange[1] + 15);
                // visibleRange is read here, so a non-idle callback must have set it earlier in
                // the same gesture.
                IntStream.range(0, fragment.visibleItems.size()).forEach(new OutOfRangeClearConsumer(this, max, min, 0));
            }
            visibleRange = null;
        }
    }

    /**
     * 滚动事件处理
     *
     * @param recyclerView RecyclerView实例
     * @param dx 水平滚动距离
     * @param dy 垂直滚动距离
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
