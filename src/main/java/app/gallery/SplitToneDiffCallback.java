package app.gallery;

import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;

import java.util.List;
import java.util.Objects;

/**
 * Diff callback comparing split tone items with equals.
 */
public final class SplitToneDiffCallback extends w1.u_2 {
    public final List oldItems;
    public final List newItems;

    public SplitToneDiffCallback(List<EditingToolSplitToneListBean> oldItems, List<EditingToolSplitToneListBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        // Objects.equals treats two nulls as the same and never throws on null.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        // Contents use the same test as identity, so matched items never count as changed.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public final int c() {
        return newItems.size();
    }

    @Override
    public final int d() {
        return oldItems.size();
    }
}
