/*
 * One click listener class serves three buttons of the password dialog, chosen by the action
 * index. Action 0 toggles password masking, 1 closes the dialog, and any other value passes the
 * typed text to the dialog's listener and then closes.
 */
package app.solvirix.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.analytics.CallbackAdapter;
import app.binding.EditPanelBinding;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final PasswordInputDialog dialog;

    public DialogButtonListener(PasswordInputDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                BaseDownloadDialogFragment fragment = this.dialog;
                // The view's selected flag tracks the mode: selected means the text is shown, so
                // clicking a selected view masks the text again, and then the flag is flipped.
                if (v.isSelected()) {
                    ((EditPanelBinding) fragment.binding).input.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    ((EditPanelBinding) fragment.binding).input.setTransformationMethod(new HideReturnsTransformationMethod());
                }
                v.setSelected(!v.isSelected());
                break;
            case 1:
                this.dialog.dismissNow();
                break;
            default:
                PasswordInputDialog dialog = this.dialog;
                // The listener is optional; without one the dialog still closes and the text is
                // dropped.
                CallbackAdapter listener = dialog.listener;
                if (listener != null) {
                    listener.onTextEntered(((EditPanelBinding) dialog.binding).input.getText().toString());
                }
                dialog.dismissNow();
                break;
        }
    }
}
