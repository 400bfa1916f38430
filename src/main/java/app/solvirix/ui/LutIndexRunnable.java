/*
 * Refreshes the owner's LUT list after a change. It rewrites each entry's index to its list
 * position and finds the first entry of LUT type 3. It then diffs the adapter's items against the
 * new list and dispatches the changes. While the binding exists, it posts a DeferredUiTask with
 * the sort settings and that index, and for transfer type 0 updates the send button. The progress
 * dialog is dismissed whether or not a binding exists.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;

import java.util.ArrayList;

import adapters.ThumbnailAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;
import app.binding.LutTransferDialogBinding;
import app.gallery.LutDiffCallback3;
import app.analytics.DialogHelper;

public final class LutIndexRunnable implements Runnable {
    public final LutTransferTask owner;

    public LutIndexRunnable(LutTransferTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // notAllSelected is never set to true. setSendButtonEnabled therefore gets true only when
        // cameraLuts.size() equals startTime.
        boolean notAllSelected = false;
        int found = 0;
        int firstCustomIndex = 0;

        final LutTransferTask task = this.owner;

        // Re-index the list and remember the first entry of LUT type 3
        for (int i = 0; i < task.owner.lutList.size(); i++) {
            ((LutCameraBean.DataBean.DataListBean) task.owner.lutList.get(i)).setIndex(i);
            if (((LutCameraBean.DataBean.DataListBean) task.owner.lutList.get(i)).getLutType() == 3 && found == 0) {
                // Because the index was just set to i, this equals i. With no type-3 entry,
                // firstCustomIndex stays 0, the same as when entry 0 is type 3.
                firstCustomIndex = ((LutCameraBean.DataBean.DataListBean) task.owner.lutList.get(i)).getIndex();
                found = 1;
            }
        }
        ThumbnailAdapter lutAdapter = task.owner.lutAdapter;
        ArrayList lutList = task.owner.lutList;
        ArrayList items;
        // The diff must be computed before items is cleared, because items is the adapter's own
        // list and is passed to the callback as the old list.
        DiffUtil.DiffResult diffOutcome = DiffUtil.calculateDiff(new LutDiffCallback3(items = lutAdapter.items, lutList));
        items.clear();
        items.addAll(lutList);
        lutAdapter.highlightIndex = firstCustomIndex;
        diffOutcome.dispatchUpdatesTo(lutAdapter);
        ViewBinding binding = task.owner.binding;
        if (binding != null) {
            ((LutTransferDialogBinding) binding).lutRecyclerView.post(new DeferredUiTask(this, task.sortKey, task.sortOrder, firstCustomIndex, 2));
            if (task.transferType == 0) {
                LutTransferFragment.setSendButtonEnabled(task.owner, task.owner.cameraLuts.size() == task.owner.startTime ? true : notAllSelected);
            }
        }

        DialogHelper.dismissDialog(task.owner.progressDialog);
    }
}
