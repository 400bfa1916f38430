/*
 * Pages a burst grid on BurstActivity. onScrolled records the latest vertical scroll direction in
 * the activity's cachedFlag. Once scrolling settles, onScrollStateChanged turns touch back on for
 * the list and decides whether to load the next page. A load starts only when fewer items are
 * pending than the paging total, the last visible position is the adapter's last item, and the
 * remembered direction is FALSE (positive dy). The load is posted to the list as ActivityRunnable
 * code 11, after isLoadingMore is set and pendingDownloads is cleared.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.widget.CustomGridLayoutManager;

import app.binding.CameraListBinding;
import app.core.ActivityRunnable;

public final class BurstScrollListener extends RecyclerView.OnScrollListener {

    public final BurstActivity activity;

    public BurstScrollListener(BurstActivity burstActivity) {
        this.activity = burstActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i2) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once each drag or fling settles,
        // not on every scrolled frame.
        if (i2 == 0) {
            int i3 = BurstActivity.DEFAULT_FLAG;
            BurstActivity burstActivity = this.activity;
            if (burstActivity.binding != null) {
                ((CameraListBinding) burstActivity.binding).listView.setTouchState(true);
                if (burstActivity.layoutManager != null && burstActivity.pagingParams != null && burstActivity.pendingItems.size() < burstActivity.pagingParams.getTotalCount()) {
                    CustomGridLayoutManager manager = burstActivity.layoutManager;
                    View view = manager.findViewByPosition(manager.findFirstCompletelyVisibleItemPosition());
                    if (view != null) {
                        manager.getPosition(view);
                    }
                    int lastVisibleItem = burstActivity.layoutManager.findLastVisibleItemPosition();
                    // The direction stored by onScrolled takes priority. When the last onScrolled
                    // had dy 0 it stored null, and the list's own swipeDirection is used instead.
                    Boolean bool = burstActivity.cachedFlag;
                    if (bool == null) {
                        bool = ((CameraListBinding) burstActivity.binding).listView.swipeDirection;
                    }
                    // Clearing the cached direction means the next idle check needs fresh
                    // scrolling before it can trigger another load.
                    burstActivity.cachedFlag = null;
                    // This compares identity with Boolean.FALSE, which matches the constants
                    // onScrolled stores. A null direction never starts a load.
                    if (Boolean.FALSE == bool && lastVisibleItem == burstActivity.layoutManager.getItemCount() - 1) {
                        burstActivity.isLoadingMore = true;
                        burstActivity.pendingDownloads.clear();
                        ((CameraListBinding) burstActivity.binding).listView.post(new ActivityRunnable(burstActivity, 11));
                    }
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i2, int i3) {
        BurstActivity burstActivity = this.activity;
        // dy < 0 stores TRUE, dy > 0 stores FALSE, and dy 0 stores null. For example, dy = 12
        // records FALSE.
        if (i3 < 0) {
            burstActivity.cachedFlag = Boolean.TRUE;
        } else if (i3 > 0) {
            burstActivity.cachedFlag = Boolean.FALSE;
        } else {
            burstActivity.cachedFlag = null;
        }
    }
}
