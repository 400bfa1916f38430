/*
 * Receives the edit dialog's result. A selection runs TaskRunnable with code 15 on a new thread,
 * passing this callback and the chosen bean. Cancelling dismisses the activity's gestureHelper.
 */
package app.listeners;

import app.editing.task.TaskRunnable;
import app.solvirix.ui.EditDialogListener;

import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

/**
 * Edit ダイアログリスナー
 */
public final class EditDialogCallback implements EditDialogListener {
    public final EditingActivity activity;

    public EditDialogCallback(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(EditDialogSpinnerBean photoSize) {
        // The work runs off the calling thread, and the thread is neither joined nor kept.
        Thread thread = new Thread(new TaskRunnable(15, this, photoSize));
        thread.start();
    }

    @Override
    public void onCancel() {
        activity.gestureHelper.dismiss();
    }

}
