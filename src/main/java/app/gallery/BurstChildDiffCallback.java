/*
 * Supplies DiffUtil with the sizes of an old and a new list of burst child beans and compares
 * entries by position. Both checks compare references, so an entry only counts as unchanged when
 * the very same object sits in both lists.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;

import java.util.List;

public final class BurstChildDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public BurstChildDiffCallback(List<BurstInfoResponseBean.DataBean.DataChild> oldList, List<BurstInfoResponseBean.DataBean.DataChild> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // Reference identity: an equal but separately built bean reports as a removal plus an
        // insertion rather than a match.
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // Same test as areItemsTheSame, so any matched pair is also reported as unchanged in
        // content and never rebinds as a change.
        return oldItem == newItem;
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
