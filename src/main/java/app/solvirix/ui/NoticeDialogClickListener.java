/*
 * Handles the two buttons of a LUT action dialog. Code 0 only dismisses the dialog; any other code
 * runs the dialog's listener and then dismisses it, allowing state loss.
 */
package app.solvirix.ui;

public final class NoticeDialogClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final LutActionDialog dialog;

    public NoticeDialogClickListener(LutActionDialog lutActionDialog, int i) {
        this.action = i;
        this.dialog = lutActionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        LutActionDialog lutActionDialog = this.dialog;
        switch (this.action) {
            case 0:
                lutActionDialog.dismiss();
                return;
            default:
                // The listener runs first, while the dialog is still attached, and dismissal
                // follows even if the listener opened something new.
                lutActionDialog.listener.onAction();
                lutActionDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
