/*
 * A Runnable that refreshes one row of the community fragment's filter adapter: the row at the
 * filter's own position. Every kind value does the same thing.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

public final class FilterSelectTask implements Runnable {
    public final int kind;
    public final CommunityFragment owner;
    public final CommunityFilterBean.FilterBean filter;

    public FilterSelectTask(CommunityFragment c, CommunityFilterBean.FilterBean f, int k) {
        kind = k;
        owner = c;
        filter = f;
    }

    @Override public void run() {
        switch (kind) {
        case 0:
            // The position comes from the filter bean at run time, so it must still match the
            // adapter's row for that filter when the task executes.
            owner.filterAdapter.notifyItemChanged(filter.getPosition());
            break;
        default:
            owner.filterAdapter.notifyItemChanged(filter.getPosition());
            break;
        }
    }
}
