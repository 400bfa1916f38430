/*
 * Forwards slider changes from a detail tool to the editing activity: stores the new and default
 * progress on the list item at position i3, passes the value to the filter applier for parameter
 * i, and redraws the preview.
 */
package app.listeners;

import app.gallery.DetailProgressListener;

import com.zennolor.jp.lumixlab.bean.EditingToolDetailListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class EditingDetailCallback implements DetailProgressListener {
    public final EditingActivity activity;

    public EditingDetailCallback(EditingActivity editingActivity) {
        this.activity = editingActivity;
    }

    /**
     * i3 must be a valid index into detailToolList, or get throws before the filter is touched.
     */
    public final void onDetailProgressChanged(int i, int i2, int i3, float f) {
        ((EditingToolDetailListBean) this.activity.detailToolList.get(i3)).setCurrentProgress(f);
        ((EditingToolDetailListBean) this.activity.detailToolList.get(i3)).setDefaultProgress(i2);
        this.activity.filterApplier.updateFilterParameter(i, 0, f);
        this.activity.refreshEditView(false);
    }
}
