/*
 * Forwards slider changes from an effect tool to the editing activity: stores the new and default
 * progress on the list item at position i3, passes the value to the filter applier for parameter
 * i, and redraws the preview.
 */
package app.listeners;

import app.gallery.EffectProgressListener;

import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class EditingEffectCallback implements EffectProgressListener {
    public final EditingActivity activity;

    public EditingEffectCallback(EditingActivity editingActivity) {
        this.activity = editingActivity;
    }

    /**
     * i3 must be a valid index into effectToolList, or get throws before the filter is touched.
     */
    public final void onEffectProgressChanged(int i, int i2, int i3, float f) {
        ((EditingToolEffectListBean) this.activity.effectToolList.get(i3)).setCurrentProgress(f);
        ((EditingToolEffectListBean) this.activity.effectToolList.get(i3)).setDefaultProgress(i2);
        this.activity.filterApplier.updateFilterParameter(i, 0, f);
        this.activity.refreshEditView(false);
    }
}
