/*
 * Runs from EditingPageChangeListener to save the edited bitmap for a page position, optionally
 * writing the current frame into the edit record first. With saveFirst set, the frame update
 * always runs and the save always follows. Without it, the save happens only when retry is true.
 * The call returns Boolean.TRUE on both paths.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.concurrent.Callable;

public final class EditingSaveCallable implements Callable {

    public final EditingPageChangeListener host;
    public final boolean retry;
    public final boolean saveFirst;
    public final int position;
    public final boolean flag;

    public EditingSaveCallable(EditingPageChangeListener editingPageChangeListener, boolean z, boolean z2, int i, boolean z3) {
        this.host = editingPageChangeListener;
        this.retry = z;
        this.saveFirst = z2;
        this.position = i;
        this.flag = z3;
    }

    @Override
    public final Object call() {
        EditingActivity editingActivity = this.host.activity;
        boolean proceed;
        if (this.saveFirst) {
            editingActivity.updateFrameForEdit(editingActivity.frameEntity, editingActivity.originalEditInfo.getEditId());
            proceed = true;
        } else {
            proceed = this.retry;
        }
        if (proceed) {
            int i = EditingActivity.EDIT_REQUEST_CODE;
            editingActivity.saveEditedBitmap(this.position, this.flag, false);
        }
        return Boolean.TRUE;
    }
}
