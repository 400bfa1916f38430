/*
 * Handles the buttons of an InputDialogFragment. action 0 calls onPositive; any other value calls
 * onNegative. Either way the dialog is then dismissed with state loss allowed.
 */
package app.solvirix.ui;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final InputDialogFragment dialog;

    public DialogButtonClickListener(InputDialogFragment dialog, int action) {
        super();
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch(this.action) {
            case 0:
                InputDialogFragment dialog1 = this.dialog;
                // The callback runs before dismissal, so it still sees the dialog's inputDialog.
                dialog1.inputDialog.onPositive();
                dialog1.dismissAllowingStateLoss();
                break;
            default:
                InputDialogFragment dialog = this.dialog;
                dialog.inputDialog.onNegative();
                dialog.dismissAllowingStateLoss();
        }

    }
}
