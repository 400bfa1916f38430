/*
 * DiffUtil callback for user segments that relies on UserSegmentsBean.equals for both item
 * identity and content. An edited segment is therefore seen as a removal plus an insertion rather
 * than a change. Every old entry must be non-null, since equals is called on it directly.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.List;

public final class SegmentDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public SegmentDiffCallback(List<UserSegmentsBean> oldList, List<UserSegmentsBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        UserSegmentsBean old = (UserSegmentsBean) oldList.get(oldPosition);
        return old.equals(newList.get(newPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        UserSegmentsBean old = (UserSegmentsBean) oldList.get(oldPosition);
        return old.equals(newList.get(newPosition));
    }

    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    @Override
    public final int getOldListSize() {
        return oldList.size();
    }
}
