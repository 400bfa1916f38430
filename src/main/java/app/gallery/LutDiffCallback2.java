/*
 * Supplies DiffUtil with the sizes of an old and a new LUT bean list and compares entries by
 * position with Objects.equals, so two distinct but equal beans count as the same unchanged item.
 * Two nulls match, and a null against a bean does not.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;

import java.util.List;
import java.util.Objects;

public final class LutDiffCallback2 extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public LutDiffCallback2(List<EditLutListBean> oldList, List<EditLutListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // Same test as areItemsTheSame, so any matched pair also counts as unchanged and is not
        // rebound as a change.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
