/*
 * Handles clicks on ThumbnailDialog views. Action 0 dismisses the dialog, and any other action
 * forwards to the dialog's confirm callback.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final ThumbnailDialog dialog;
    public final int action;

    public DialogActionClickListener(ThumbnailDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                // The callback is read at click time, so one set after this listener was attached
                // is still used; the dialog is not dismissed on this path.
                final ThumbnailActionCallback callback = dialog.actionCallback;
                if (callback != null) callback.onConfirm();
        }
    }
}
