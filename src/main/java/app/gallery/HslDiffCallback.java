/*
 * DiffUtil callback for HSL tool beans that compares entries by reference. An equal but newly
 * built bean therefore counts as a different item and is re-inserted. Only the very same object is
 * treated as unchanged.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;

import java.util.List;

public final class HslDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public HslDiffCallback(List<EditingToolHslListBean> oldList, List<EditingToolHslListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition) == newList.get(newPosition);
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition) == newList.get(newPosition);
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
