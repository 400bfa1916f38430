package app.gallery;

import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;

import java.util.List;
import java.util.Objects;

import w1.u_2;

/**
 * Diff over two colour list snapshots. Both checks use Objects.equals, so two null entries match,
 * and matching rests entirely on the beans' equals. c() gives the new size and d() the old.
 */
public final class EditingToolDiffCallback extends u_2 {
    public final List<EditingToolColorListBean> oldItems;
    public final List<EditingToolColorListBean> newItems;

    public EditingToolDiffCallback(List<EditingToolColorListBean> list, List<EditingToolColorListBean> list2) {
        this.oldItems = list;
        this.newItems = list2;
    }

    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public final int c() {
        return this.newItems.size();
    }

    @Override
    public final int d() {
        return this.oldItems.size();
    }
}
