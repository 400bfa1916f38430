/*
 * Tells DiffUtil how two lists of EditingToolCropListBean differ, using Objects.equals as both the
 * identity test and the content test, so an item only counts as the same when it is fully equal.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;

import java.util.List;
import java.util.Objects;

public final class EditingToolCropDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public EditingToolCropDiffCallback(List<EditingToolCropListBean> oldList, List<EditingToolCropListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // DiffUtil.Callback
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Because identity is full equality, a bean whose fields changed shows up as a removal
        // plus an insertion, not as an in-place change.
        return Objects.equals(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }

    @Override // DiffUtil.Callback
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Objects.equals(this.oldList.get(oldPosition), this.newList.get(newPosition));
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
