/*
 * Applies or leaves the LUT batch mode on the UI thread, with the state read from a shared
 * AtomicBoolean at run time. It switches the fragment and adapter views, hides bottom navigation
 * when entering, and syncs the adapter list with the fragment's items through a diff. It then
 * either posts a camera LUT request or dismisses the loading indicator.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import app.binding.ListScreenBinding3;
import androidx.recyclerview.widget.DiffUtil;
import app.gallery.LutAdapter;
import app.gallery.LutDiffCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LutCameraRunnable implements Runnable {
    public final LutFragment fragment;
    public final AtomicBoolean flag;

    public LutCameraRunnable(LutFragment lutFragment, AtomicBoolean atomicBoolean) {
        this.fragment = lutFragment;
        this.flag = atomicBoolean;
    }

    @Override
    public final void run() {
        // The flag is read once, so every step below uses the same value even if another thread
        // changes it meanwhile.
        boolean z = this.flag.get();
        LutFragment lutFragment = this.fragment;
        if (z) {
            ((MainActivity) lutFragment.host).hideBottomNavigation();
        }
        lutFragment.batchMode = z;
        lutFragment.setTabSelected(true);
        lutFragment.applyBatchModeViews(z);
        LutAdapter lutAdapter = lutFragment.lutAdapter;
        lutAdapter.editMode = z;
        lutFragment.attachItemTouch(((ListScreenBinding3) lutFragment.binding).phoneLutList, lutFragment.lutItems, lutAdapter);
        LutAdapter lutAdapter2 = lutFragment.lutAdapter;
        ArrayList arrayList = lutFragment.lutItems;
        ArrayList arrayList2 = lutAdapter2.items;
        // The diff runs on the old and new lists before the adapter's list is replaced in place,
        // so dispatchUpdatesTo reports only the changed rows.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LutDiffCallback(arrayList2, arrayList));
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        diffResult.dispatchUpdatesTo(lutAdapter2);
        lutAdapter2.callback = lutFragment;
        // Entering batch mode starts a camera LUT post with the fragment as callback. Leaving it
        // just dismisses the loading indicator.
        if (z) {
            lutFragment.repository.postCameraLut(0, new LutCameraPostBean(), lutFragment);
        } else {
            lutFragment.dismissLoading();
        }
    }
}
