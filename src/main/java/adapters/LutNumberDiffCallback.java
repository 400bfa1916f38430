/*
 * DiffUtil calls these methods with positions into oldList and newList to work out the changes
 * between two lists of page numbers. Identity is decided by getNum() alone, and equal contents
 * also need equal isSelect() values. A page whose selection flipped is therefore reported as
 * changed in place, not removed and reinserted.
 */
package adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.zennolor.jp.lumixlab.bean.LutNumberBean;

import java.util.List;

/**
 * Compares page number lists: the same label is the same item, and its contents also match when
 * the selection is the same.
 */
public final class LutNumberDiffCallback extends DiffUtil.Callback {
    public final List<LutNumberBean> oldList;
    public final List<LutNumberBean> newList;

    public LutNumberDiffCallback(List<LutNumberBean> oldList, List<LutNumberBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // equals is called on the old item's label, so that label must not be null; a null new
        // label simply compares unequal.
        return oldList.get(oldItemPosition).getNum().equals(newList.get(newItemPosition).getNum());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Checking identity first keeps two different labels from ever counting as equal contents.
        // For example, old "2" selected and new "2" unselected are the same item with different
        // contents, so DiffUtil reports that row as changed.
        return areItemsTheSame(oldItemPosition, newItemPosition)
                && oldList.get(oldItemPosition).isSelect() == newList.get(newItemPosition).isSelect();
    }
}
