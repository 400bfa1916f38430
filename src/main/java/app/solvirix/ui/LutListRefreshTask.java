/*
 * Refreshes the owner's LUT selection screen: updates the selected count, enables confirm only
 * while something is selected, reloads the adapter, runs a per-index action over every item, and
 * dismisses loading only when the owner's selected flag is set.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.stream.IntStream;

import app.gallery.IndexedActionConsumer;

public final class LutListRefreshTask implements Runnable {
    public final LutSelectTask owner;

    public LutListRefreshTask(LutSelectTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LutSelectTask owner = this.owner;
        owner.fragment.updateSelectedCount();
        LutFragment fragment = owner.fragment;
        fragment.setConfirmEnabled(!fragment.selectedLuts.isEmpty());
        fragment.lutAdapter.updateItems(fragment.lutItems);
        IntStream.range(0, fragment.lutItems.size()).forEach(new IndexedActionConsumer(this, 13));
        if (owner.selected) {
            fragment.dismissLoading();
        }
    }
}
