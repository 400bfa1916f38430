/*
 * Compares two lists of editing tool color entries for DiffUtil by list size and element equality.
 * The identity and content checks both use Objects.equals, so an item that changed in any field
 * its equals compares counts as removed and reinserted rather than changed. Two null entries count
 * as the same item.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;

import java.util.List;
import java.util.Objects;

public final class EditingToolDiffCallback extends DiffUtil.Callback {
    public final List<EditingToolColorListBean> oldItems;
    public final List<EditingToolColorListBean> newItems;

    public EditingToolDiffCallback(List<EditingToolColorListBean> list, List<EditingToolColorListBean> list2) {
        this.oldItems = list;
        this.newItems = list2;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
