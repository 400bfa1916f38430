/*
 * Handles clicks for a CountDialog by type. Type 0 only dismisses the dialog. Any other type calls
 * the dialog's listener.onAction and then dismisses, and it leaves the dialog open when listener
 * is null.
 */
package app.solvirix.ui;

import android.view.View;

import app.listeners.FrameListCallback;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int type;

    public final CountDialog dialog;

    public DismissClickListener2(final CountDialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final CountDialog dialog;
        switch (this.type) {
            default:
                dialog = this.dialog;
                final FrameListCallback listener = dialog.listener;
                if (listener != null) {
                    listener.onAction();
                    dialog.dismissNow();
                }
                return;
            case 0:
                this.dialog.dismissNow();
        }
    }
}
