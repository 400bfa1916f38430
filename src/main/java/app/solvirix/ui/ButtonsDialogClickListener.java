package app.solvirix.ui;

import android.view.View;

/**
 * Click on one of a ButtonsDialogFragment's two buttons (0 first, 1 second); either closes the
 * dialog.
 */
public final class ButtonsDialogClickListener implements View.OnClickListener {
    public final ButtonsDialogFragment dialog;
    public final int index;

    public ButtonsDialogClickListener(ButtonsDialogFragment dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
