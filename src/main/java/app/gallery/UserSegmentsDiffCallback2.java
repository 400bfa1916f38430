/*
 * Diffs two lists of UserSegmentsBean for DiffUtil. Identity and content are both decided by the
 * old item's equals on the new item, and sizes come straight from the lists as given.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.List;

public final class UserSegmentsDiffCallback2 extends DiffUtil.Callback {
    public final List newList;
    public final List oldList;
    public UserSegmentsDiffCallback2(List<UserSegmentsBean> oldList, List<UserSegmentsBean> newList) {

        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // DiffUtil.Callback
    public final boolean areItemsTheSame(int oldId, int newId) {
        UserSegmentsBean oldItem = (UserSegmentsBean) this.oldList.get(oldId);
        Object newItem = this.newList.get(newId);
        // Because both checks use the same equals test, DiffUtil never sees a pair as the same
        // item with changed contents; a pair is either equal or unrelated.
        return oldItem.equals(newItem);
    }

    @Override // DiffUtil.Callback
    public final boolean areContentsTheSame(int oldId, int newId) {
        // A null element in the old list throws when equals is called on it.
        UserSegmentsBean oldItem = (UserSegmentsBean) this.oldList.get(oldId);
        Object newItem = this.newList.get(newId);
        return oldItem.equals(newItem);
    }

    @Override // DiffUtil.Callback
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override // DiffUtil.Callback
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
