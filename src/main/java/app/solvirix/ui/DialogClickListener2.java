/*
 * Click listener for a ConfirmDialogFragment2 chosen by action: 0 dismisses the dialog at once,
 * and any other value calls the dialog's listener.onAction() and then dismisses, doing nothing at
 * all when no listener is set.
 */
package app.solvirix.ui;

import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int action;
    public final ConfirmDialogFragment2 dialog;

    public DialogClickListener2(ConfirmDialogFragment2 confirmDialogFragment2, int i3) {
        this.action = i3;
        this.dialog = confirmDialogFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismissNow();
                break;
            default:
                ConfirmDialogFragment2 confirmDialogFragment2 = this.dialog;
                if (confirmDialogFragment2.listener != null) {
                    confirmDialogFragment2.listener.onAction();
                    confirmDialogFragment2.dismissNow();
                }
                break;
        }
    }
}
