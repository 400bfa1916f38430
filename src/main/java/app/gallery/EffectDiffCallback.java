package app.gallery;

import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;

import java.util.List;
import java.util.Objects;

/**
 * Both comparison methods compare the whole beans with Objects.equals. Two null entries match each
 * other, and any changed field makes the beans differ.
 */
public final class EffectDiffCallback extends w1.u_2 {
    public EffectDiffCallback(List<EditingToolEffectListBean> oldItems, List<EditingToolEffectListBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public final List<EditingToolEffectListBean> oldItems;

    public final List<EditingToolEffectListBean> newItems;

    @Override
    public int d() {
        return oldItems.size();
    }

    @Override
    public int c() {
        return newItems.size();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        EditingToolEffectListBean old = oldItems.get(oldItemPosition);
        EditingToolEffectListBean neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        EditingToolEffectListBean old = oldItems.get(oldItemPosition);
        EditingToolEffectListBean neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }
}
