package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.List;

/**
 * Both the item check and the content check use equals. An entry therefore counts as unchanged
 * only when the whole bean is equal.
 */
public final class UserSegmentsDiffCallback extends DiffUtil.Callback {
    public final List<UserSegmentsBean> oldList;
    public final List<UserSegmentsBean> newList;

    public UserSegmentsDiffCallback(List<UserSegmentsBean> oldList, List<UserSegmentsBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    // size of the old list
    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    // size of the new list
    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    // whether both positions hold the same item
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
    }

    // whether both positions hold the same contents
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
    }
}
