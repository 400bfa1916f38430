/*
 * Handles color slider changes on the editing screen. It updates the color bean at index i3,
 * passes value f to the filter, then redraws the edit view.
 */
package app.listeners;

import app.gallery.ColorProgressListener;

import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class EditingColorListener implements ColorProgressListener {
    public final EditingActivity activity;

    public EditingColorListener(EditingActivity editingActivity) {
        this.activity = editingActivity;
    }

    @Override // app.gallery.ColorProgressListener
    public final void onColorChanged(int i, int i2, int i3, float f) {
        EditingActivity editingActivity = this.activity;
        ((EditingToolColorListBean) editingActivity.colorList.get(i3)).setCurrentProgress(f);
        ((EditingToolColorListBean) editingActivity.colorList.get(i3)).setDefaultProgress(i2);
        // Filter parameter i is updated in slot 0 with the same f that was stored as current
        // progress, after both bean values are written.
        editingActivity.filterApplier.updateFilterParameter(i, 0, f);
        editingActivity.refreshEditView(false);
    }
}
