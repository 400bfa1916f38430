/*
 * A DiffUtil callback for split tone tool beans that uses Objects.equals for both checks. The
 * result therefore follows the bean's equals method, and a null entry matches only another null.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;

import java.util.List;
import java.util.Objects;

public final class SplitToneDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;

    public SplitToneDiffCallback(List<EditingToolSplitToneListBean> oldItems, List<EditingToolSplitToneListBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        // Identity and content share one test. An item that compares equal is never reported as
        // changed, and an unequal one is treated as removed and reinserted rather than updated.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        // If the bean does not override equals, this falls back to comparing references.
        return Objects.equals(oldItem, newItem);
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
