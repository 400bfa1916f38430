/*
 * Asks the community list adapter to redraw the single item at position. Both kind branches do the
 * same, so kind does not change behavior. The position is fixed at construction and must still be
 * valid when run.
 */
package app.solvirix.ui;

public final class IndexDispatchRunnable implements Runnable {

    public final int kind;
    public final CommunityListFragment fragment;
    public final int position;

    public IndexDispatchRunnable(CommunityListFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                this.fragment.adapter.notifyItemChanged(position);
                return;
            }
            default: {
                this.fragment.adapter.notifyItemChanged(position);
            }
        }
    }
}
