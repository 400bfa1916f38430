/*
 * Deferred task that, when run, asks the adapter of the given CommunityCreatorMainFragment to
 * redraw the row at index.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;

public final class CreatorSelectRunnable implements Runnable {
    public final CommunityCreatorMainFragment fragment;
    public final int index;
    public final int mode;

    @Override
    public final void run() {
        // Both branches make the same notifyItemChanged call, so mode 0 and every other mode
        // behave identically.
        switch (this.mode) {
            case 0:
                this.fragment.adapter.notifyItemChanged(this.index);
                return;
            default:
                this.fragment.adapter.notifyItemChanged(this.index);
                return;
        }
    }

    /**
     * The arguments are the fragment whose adapter is refreshed, the adapter position, and the
     * mode selector.
     */
    public CreatorSelectRunnable(CommunityCreatorMainFragment communityCreatorMainFragment, int i, int i2) {
        this.mode = i2;
        this.fragment = communityCreatorMainFragment;
        this.index = i;
    }
}
