package app.gallery;

import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;

import java.util.List;

/**
 * Both checks compare by reference, so an equal but newly built bean counts as a different item
 * and as changed.
 */
public final class HslDiffCallback extends w1.u_2 {
    public final List oldList;
    public final List newList;

    public HslDiffCallback(List<EditingToolHslListBean> oldList, List<EditingToolHslListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean a(int oldPosition, int newPosition) {
        return oldList.get(oldPosition) == newList.get(newPosition);
    }

    @Override
    public final boolean b(int oldPosition, int newPosition) {
        return oldList.get(oldPosition) == newList.get(newPosition);
    }

    @Override
    public final int c() {
        return newList.size();
    }

    @Override
    public final int d() {
        return oldList.size();
    }
}
