package app.gallery;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;

import java.util.List;
import java.util.Objects;

/**
 * Both comparisons use Objects.equals, so null items compare without throwing. Two nulls match.
 */
public final class LutDiffCallback2 extends w1.u_2 {
    public final List oldList;
    public final List newList;

    /**
     * oldList is held by reference. LutListAdapter passes its own items here.
     */
    public LutDiffCallback2(List<EditLutListBean> oldList, List<EditLutListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public int c() {
        return this.newList.size();
    }

    @Override
    public int d() {
        return this.oldList.size();
    }
}
