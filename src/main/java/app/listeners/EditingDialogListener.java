/*
 * Handles the edit dialog's two outcomes. Cancelling sets the cancelled flag on the shared
 * ImageHelper instance. Selecting hides the activity's toolbar views, then starts a new thread
 * that runs ActivityRunnable with this listener and mode 15.
 */
package app.listeners;

import app.analytics.ImageHelper;
import app.core.ActivityRunnable;
import app.solvirix.ui.EditDialogListener;

import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class EditingDialogListener implements EditDialogListener {
    public final EditingActivity activity;

    public EditingDialogListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        ImageHelper.getInstance().cancelled = true;
    }

    @Override
    public final void onSelect(EditDialogSpinnerBean bean) {
        activity.hideToolbarViews();
        (new Thread(new ActivityRunnable(this, 15))).start();
    }
}
