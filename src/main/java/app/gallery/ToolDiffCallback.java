/*
 * Supplies DiffUtil with the sizes of an old and a new list of tool beans and compares entries by
 * position with Objects.equals, so equal tools in distinct objects match and two nulls match.
 * EditingToolAdapter2.submitTools passes its live items list as the old list.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;

import java.util.List;
import java.util.Objects;

public final class ToolDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public ToolDiffCallback(List<EditingScreenToolListBean> oldList, List<EditingScreenToolListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // Equality, not identity, so a rebuilt tool equal to the old one counts as the same item.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // Same test as areItemsTheSame, so an item that matches is never reported with changed
        // content.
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
