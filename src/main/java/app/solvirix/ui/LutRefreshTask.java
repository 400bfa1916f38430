/*
 * Applies a freshly loaded LUT list to a LutFragment on the main thread. It sets up item touch on
 * the phone LUT list and replaces the adapter's contents through a DiffUtil update. It also
 * registers the fragment as the adapter's callback and, when asked, restores a selection passed in
 * the fragment arguments.
 */
package app.solvirix.ui;

import app.binding.ListScreenBinding3;
import app.gallery.LutAdapter;
import app.gallery.LutDiffCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.ArrayList;

/**
 * Refreshes the LUT list of a {@code LutFragment} on the main thread after
 * {@link LutLoadTask} has loaded it.
 */
public final class LutRefreshTask implements Runnable {

    public final LutLoadTask parent;

    public LutRefreshTask(LutLoadTask lutLoadTask) {
        this.parent = lutLoadTask;
    }

    @Override
    public final void run() {
        LutFragment fragment = parent.fragment;
        ViewBinding binding = fragment.binding;
        // A null binding means the fragment's view is gone, so the whole refresh is skipped.
        if (binding != null) {
            ListScreenBinding3 listBinder = (ListScreenBinding3) binding;
            ArrayList all = fragment.lutItems;
            LutAdapter adapter = fragment.lutAdapter;
            fragment.attachItemTouch(listBinder.phoneLutList, all, adapter);
            LutFragment fragment2 = parent.fragment;
            LutAdapter adapter2 = fragment2.lutAdapter;
            ArrayList all2 = fragment2.lutItems;
            ArrayList items = adapter2.items;
            // The diff is computed against the old items before they are cleared. It is dispatched
            // after the new ones are in place, so the adapter's notifications match its data.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LutDiffCallback(items, all2));
            items.clear();
            items.addAll(all2);
            diffResult.dispatchUpdatesTo(adapter2);
            adapter2.callback = fragment2;
            if (parent.refresh && fragment2.getArguments() != null) {
                // The default -1 means no index was passed. For example, BUNDLE_KEY_INDEX 3
                // selects position 3 and sends that LUT with false.
                int index = fragment2.getArguments().getInt("BUNDLE_KEY_INDEX", -1);
                if (index > -1) {
                    fragment2.selectedPosition = index;
                    fragment2.sendLutToPhone(false);
                }
            }
        }
    }
}
