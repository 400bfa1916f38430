/*
 * Applies a light-tool slider change on the editing screen: it updates the chosen tool's current
 * value and default progress, pushes the value to the filter at the given position, then redraws.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import app.gallery.LightProgressCallback;

public final class LightProgressListener
 implements LightProgressCallback {

    public final EditingActivity activity;

    public LightProgressListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void applyLightProgress(    int position,
             int progress, int toolPosition, float value) {
        EditingActivity activity = this.activity;
        activity.lightToolList.get(
                toolPosition).setCurrentProgress(value);
        activity.lightToolList.get(toolPosition).setDefaultProgress(progress);
        // Parameter index 0 is always used; toolPosition picks the tool entry, while position
        // picks the filter.
        activity.filterApplier.updateFilterParameter(position, 0, value);
        activity.refreshEditView(false);
    }
}
