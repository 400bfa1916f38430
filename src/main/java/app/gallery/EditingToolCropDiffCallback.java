package app.gallery;

import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;

import java.util.List;
import java.util.Objects;

/**
 * Both comparisons use Objects.equals on the same two elements, so items match only when their
 * contents are equal, and two nulls match. Both lists are held, not copied.
 */
public final class EditingToolCropDiffCallback extends w1.u_2 {
    public final List oldList;
    public final List newList;

    public EditingToolCropDiffCallback(List<EditingToolCropListBean> oldList, List<EditingToolCropListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // w1.u_2
    public final boolean a(int oldPosition, int newPosition) {
        return Objects.equals(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }

    @Override // w1.u_2
    public final boolean b(int oldPosition, int newPosition) {
        return Objects.equals(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }

    @Override // w1.u_2
    public final int c() {
        return this.newList.size();
    }

    @Override // w1.u_2
    public final int d() {
        return this.oldList.size();
    }
}
