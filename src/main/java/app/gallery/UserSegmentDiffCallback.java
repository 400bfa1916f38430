/*
 * Supplies DiffUtil with the sizes of an old and a new list of user segment beans and compares
 * entries by position with the old entry's equals. A null entry in the old list throws
 * NullPointerException in either check.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.List;

public final class UserSegmentDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public UserSegmentDiffCallback(List<UserSegmentsBean> oldList, List<UserSegmentsBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // By the equals contract a null new entry compares unequal rather than throwing.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // Same test as areItemsTheSame, so a matched pair always counts as unchanged content.
        return oldItem.equals(newItem);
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
