/*
 * Picks out EditLutListBean items by comparing each item's LUT id with the EditingActivity's
 * current or original edit info, with the comparison chosen by mode; the edit info is read again
 * on every test call, so results follow its latest state.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.function.Predicate;

/** Predicate for filtering LUT list items. */
public final class LutListFilter implements Predicate {
    public final EditingActivity activity;
    public final int mode;

    public LutListFilter(EditingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Every item must be an EditLutListBean, or the cast throws ClassCastException.
     */
    @Override public final boolean test(Object obj) {
        EditingActivity editingActivity = this.activity;
        int i = this.mode;
        switch (i) {
            // Mode 0 keeps only the item whose id equals the current edit LUT id; mode 1 does the
            // same against the original edit info.
            case 0:
                EditLutListBean lutListBean = (EditLutListBean) obj;
                return editingActivity.editInfo.getEditLutId() == lutListBean.getLutId();
            case 1:
                lutListBean = (EditLutListBean) obj;
                return lutListBean.getLutId() == editingActivity.originalEditInfo.getEditLutId();
            // Mode 2 and any other mode keep items from the "magicLut" source, leaving out the one
            // already applied to the current edit.
            case 2:
                lutListBean = (EditLutListBean) obj;
                return lutListBean.getLutId() != editingActivity.editInfo.getEditLutId()
                        && "magicLut".equals(lutListBean.getLutSource());
            default:
                lutListBean = (EditLutListBean) obj;
                return lutListBean.getLutId() != editingActivity.editInfo.getEditLutId()
                        && "magicLut".equals(lutListBean.getLutSource());
        }
    }
}
