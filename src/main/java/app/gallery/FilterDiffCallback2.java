package app.gallery;

import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

import java.util.List;

/**
 * Diff callback comparing filters by reference.
 */
public final class FilterDiffCallback2 extends w1.u_2 {
    public final List oldItems;
    public final List newItems;

    public FilterDiffCallback2(List<CommunityFilterBean.FilterBean> oldItems, List<CommunityFilterBean.FilterBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        // Identity is used for both checks, so an equal but distinct bean counts as a different
        // item.
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
    }

    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
    }

    @Override
    public final int c() {
        // c() is the new list size and d() the old one.
        return newItems.size();
    }

    @Override
    public final int d() {
        return oldItems.size();
    }
}
