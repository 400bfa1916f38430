/*
 * Closes the given dialog on click. Every kind value, whether 0, 1 or any other, reaches the same
 * dismiss call, so kind has no effect on the result.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.View;

public final class DismissAllClickListener implements View.OnClickListener {
    public final int kind;
    public final CheckedItemPredicate dialog;

    public DismissAllClickListener(CheckedItemPredicate dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override public final void onClick(View it) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
