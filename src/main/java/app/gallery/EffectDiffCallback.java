/*
 * Supplies DiffUtil with old and new EditingToolEffectListBean lists for computing adapter
 * updates.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;

import java.util.List;
import java.util.Objects;

public final class EffectDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are kept by reference, so changing them while the diff runs changes its result.
     */
    public EffectDiffCallback(List<EditingToolEffectListBean> oldItems, List<EditingToolEffectListBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public final List<EditingToolEffectListBean> oldItems;

    public final List<EditingToolEffectListBean> newItems;

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    /**
     * Both checks call Objects.equals on the whole bean, so any field change makes the entries
     * different items. These are reported as a removal plus an insertion rather than a content
     * change; null equals null.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        EditingToolEffectListBean old = oldItems.get(oldItemPosition);
        EditingToolEffectListBean neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        EditingToolEffectListBean old = oldItems.get(oldItemPosition);
        EditingToolEffectListBean neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }
}
