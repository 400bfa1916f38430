/*
 * A Runnable that applies one of three UI updates chosen by a mode fixed at construction: a save
 * progress display, or a LUT thumbnail list refresh for one of two fragments. The target is cast
 * to a different type in each branch, so the caller must pair the mode with the matching target
 * object or run() throws ClassCastException. The three ints change meaning per branch: interval
 * counters and a percentage for saving, or a selected index, a page size and a highlight index for
 * the lists.
 */
package app.solvirix.ui;

import app.binding.ProgressActionBinding;
import androidx.recyclerview.widget.DiffUtil;
import adapters.ThumbnailAdapter;
import app.gallery.LutDiffCallback3;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.ArrayList;

/**
 * UI update task whose work is selected by a mode field.
 *
 * <p>Supported modes:</p>
 * <ul>
 *   <li>0  CyriNexSaveFragment save progress</li>
 *   <li>1  LutFragment list refresh</li>
 *   <li>other  LutTransferFragment list refresh</li>
 * </ul>
 */
public final class DeferredUiTask implements Runnable {

    private final int mode;
    private final Object target;
    private final int first;
    private final int second;
    private final int progress;

    /**
     * The argument order is target, first, second, progress, mode, with mode last even though it
     * is stored first.
     */
    public DeferredUiTask(Object target, int first, int second, int progress, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // currentInterval is zero-based and shown with one added, so interval 0 of 5 with
                // progress 40 shows "1" and 5, "40%", and a bar value of 40.
                int currentInterval = first;
                int totalIntervals = second;
                int percent = progress;
                CyriNexSaveFragment fragment = (CyriNexSaveFragment) target;
                // Any exception in these three view updates is caught, and the updates after the
                // failing one are skipped.
                try {
                    ((ProgressActionBinding) fragment.binding).secondText.setText(String.format(
                            fragment.getString(R.string.video_auto_gallery_edit_save_interval),
                            (currentInterval + 1),
                            totalIntervals
                    ));
                    ((ProgressActionBinding) fragment.binding).firstText.setText(String.format(
                            fragment.getString(R.string.video_auto_gallery_edit_save_progress),
                            percent + "%"
                    ));
                    ((ProgressActionBinding) fragment.binding).progressBar.setProgress(percent);
                } catch (Exception e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                break;
            }
            case 1: {
                int selectedIndex = first;
                int pageSize = second;
                LutFragment fragment = (LutFragment) target;
                // The scroll target depends on the selected index. Index 2 gives splitIndex.
                // Above 2 it is (index-2)*6 + splitIndex, so index 4 with splitIndex 3 gives
                // 15. Indices below 2 do not scroll.
                if (selectedIndex == 2) {
                    fragment.addPlaceholders((selectedIndex - 1) * fragment.splitIndex, pageSize);
                } else if (selectedIndex > 2) {
                    fragment.addPlaceholders(((selectedIndex - 2) * 6) + fragment.splitIndex, pageSize);
                }
                // The diff must be computed before adapter.items is cleared, because the callback
                // is given that same list instance. Diffing after the clear would compare the new
                // list with itself and dispatch no changes.
                ThumbnailAdapter adapter = fragment.thumbnailAdapter;
                ArrayList items = fragment.cameraLutItems;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LutDiffCallback3(adapter.items, items));
                ArrayList currentItems = adapter.items;
                // Clearing and refilling keeps the adapter's own list instance and copies the
                // fragment's items into it, rather than sharing the fragment's list.
                currentItems.clear();
                currentItems.addAll(items);
                // The highlight index is set before dispatching, so rows rebound by the dispatched
                // updates already see the new value.
                adapter.highlightIndex = progress;
                result.dispatchUpdatesTo(adapter);
                // Only this branch sets the adapter's fragment reference; the default branch
                // leaves it as it is.
                adapter.fragment = fragment;
                break;
            }
            default: {
                // In this branch the target is a LutIndexRunnable, and the fragment is reached two
                // steps away, through wrapper.owner and then its owner.
                LutIndexRunnable wrapper = (LutIndexRunnable) target;
                LutTransferTask outer = wrapper.owner;
                int selectedIndex = first;
                int pageSize = second;
                // This uses the same offset rule as mode 1, with the fragment's own
                // splitIndex.
                if (selectedIndex == 2) {
                    LutTransferFragment.addPlaceholderItems(outer.owner, (selectedIndex - 1) * outer.owner.splitIndex, pageSize);
                } else if (selectedIndex > 2) {
                    LutTransferFragment.addPlaceholderItems(outer.owner, ((selectedIndex - 2) * 6) + outer.owner.splitIndex, pageSize);
                }
                LutTransferFragment fragment = outer.owner;
                ThumbnailAdapter adapter = fragment.lutAdapter;
                ArrayList items = fragment.lutList;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LutDiffCallback3(adapter.items, items));
                ArrayList currentItems = adapter.items;
                currentItems.clear();
                currentItems.addAll(items);
                adapter.highlightIndex = progress;
                result.dispatchUpdatesTo(adapter);
                break;
            }
        }
    }
}
