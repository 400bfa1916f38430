/*
 * Handles clicks in CenteredDialogFragment2. Action 0 only dismisses, while any other action first
 * runs the dialog's contentAdapter callback and then dismisses.
 */
package app.solvirix.ui;

import android.view.View;

import app.listeners.TemplateAddFrameListener;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final CenteredDialogFragment2 dialog;

    public DismissClickListener(CenteredDialogFragment2 centeredDialogFragment2, int i) {
        this.action = i;
        this.dialog = centeredDialogFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismissNow();
                return;
            default:
                CenteredDialogFragment2 centeredDialogFragment2 = dialog;
                TemplateAddFrameListener templateAddFrameListener = centeredDialogFragment2.contentAdapter;
                // With no contentAdapter set, the click is ignored and the dialog stays open.
                if (templateAddFrameListener != null) {
                    templateAddFrameListener.onAction();
                    centeredDialogFragment2.dismissNow();
                }
        }
    }
}
