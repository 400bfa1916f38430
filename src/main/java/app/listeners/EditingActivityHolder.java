/*
 * Holds one EditingActivity reference in a final field set by the constructor.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class EditingActivityHolder {
    public final EditingActivity activity;

    public EditingActivityHolder(EditingActivity activity) {
        this.activity = activity;
    }
}
