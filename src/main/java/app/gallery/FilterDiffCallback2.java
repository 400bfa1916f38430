/*
 * A DiffUtil callback that compares two lists of community filter beans by reference. Both the
 * item check and the content check report a match only when the very same object sits at both
 * positions.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

import java.util.List;

public final class FilterDiffCallback2 extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;

    public FilterDiffCallback2(List<CommunityFilterBean.FilterBean> oldItems, List<CommunityFilterBean.FilterBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Content is also compared by reference, so a bean changed in place counts as unchanged.
        // An equal but separate copy counts as a different item.
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }
}
