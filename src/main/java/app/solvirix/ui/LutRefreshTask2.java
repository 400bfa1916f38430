/*
 * Two jobs for CommunityFragment, chosen by mode. Mode 0 brings each filter item's downloaded flag
 * in line with the pickup LUT entity that shares its code, and posts a FilterSelectTask to the
 * main handler only for items whose flag changes. Any other mode is one auto-scroll tick for the
 * second RecyclerView. The tick increments lastAutoIndex and goes on only if that value equals
 * currentAutoIndex and the fragment is showing. It then either snaps after a user scroll or
 * advances by one item width.
 */
package app.solvirix.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.ImageHelper;
import app.binding.MainScreenBinding2;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.ArrayList;

public final class LutRefreshTask2 implements Runnable {
    public final CommunityFragment owner;
    public final int mode;

    public LutRefreshTask2(CommunityFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
		switch (mode) {
			case 0: {
				int nrList = 0;
				while(true) {
					final CommunityFragment o = this.owner;
					if (nrList >= o.filterItems.size()) {
						break;
					}

					boolean match = false;
					ArrayList list = o.filterItems;
					final CommunityFilterBean.FilterBean myBean = (CommunityFilterBean.FilterBean) list.get(nrList);

					// Only the first entity whose non-null code equals the filter's code counts,
					// because the loop breaks after it.
					for (LutInfoEntity item : (java.util.List<LutInfoEntity>) o.pickupItems) {
						if (item.getLutCode() != null
								&& item.getLutCode().equals(myBean.getCode())) {
							match = true;

							boolean nextMatch;
							// Paths starting with file: count as present without a check; any
							// other path asks ImageHelper whether the file exists.
							if (item.getLutPath().startsWith("file:")) {
								nextMatch = true;
							} else {
								nextMatch = ImageHelper.getInstance().isExistingFile(item.getLutPath());
							}

							// Only an actual change posts an update, with mode 0; the no-match
							// case below posts mode 1.
							if (myBean.isDownloaded() != nextMatch) {
								myBean.setDownloaded(nextMatch);
								LlcApplication.mainHandler.post(new FilterSelectTask(o, myBean, 0));
							}
							break;
						}
					}

					// no entity has this filter's code
					if (!match) {
						if (myBean.isDownloaded()) {
							myBean.setDownloaded(false);
							LlcApplication.mainHandler.post(new FilterSelectTask(o, myBean, 1));
						}
					}

					++nrList;
				}

				break;
			}
			default: {
				final CommunityFragment o = owner;

				++o.lastAutoIndex;
				int nrList = o.lastAutoIndex;
				if (o.autoScrollEnabled) {
					// A tick whose incremented counter differs from currentAutoIndex does nothing
					// further. The same holds when the view is detached, being removed or hidden.
					if (o.currentAutoIndex == nrList &&
							o.isViewAttached() &&
							!o.isRemoving() &&
							o.isVisible()) {
						if (o.userScrolled) {

							LinearLayoutManager layoutManager = (LinearLayoutManager) ((MainScreenBinding2) o.binding).secondRecyclerView.getLayoutManager();

							View bestChild = null;
							if (layoutManager != null) {

								// If no item is fully visible, the position is -1. In that case -1
								// % n stays -1, getChildAt returns null, no scroll happens, and
								// userScrolled stays set for the next tick.
								int pos = layoutManager.findFirstCompletelyVisibleItemPosition();

								ViewGroup recycler = ((MainScreenBinding2) o.binding).secondRecyclerView;

								if (recycler.getChildCount() > 0) {
									pos %= recycler.getChildCount();

									bestChild = recycler.getChildAt(pos);
								}
							}

							if (bestChild != null) {
								o.userScrolled = false;
								int width = bestChild.getWidth();
								int left = bestChild.getLeft();
								// Example with width 300: left -120 scrolls by 180, and left 420
								// scrolls by 120.
								if (left > 0) {
									left %= width;
								} else {
									left += width;
								}
								((MainScreenBinding2) o.binding).secondRecyclerView.smoothScrollBy(left, 0);
							}
						} else {
							View v = ((MainScreenBinding2) o.binding).secondRecyclerView.getChildAt(0);
							if (v != null) {
								int width = v.getWidth();
								((MainScreenBinding2) o.binding).secondRecyclerView.smoothScrollBy(width, 0);
							}
						}
					}
				}

				break;
			}
		}

    }
}
