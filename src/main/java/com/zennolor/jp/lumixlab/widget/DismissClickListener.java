/*
 * Dismisses a PreviewHelpDialog on click. PreviewHelpDialog attaches it with kinds 0 and 1, and
 * both branches call dismiss, so kind never changes the outcome.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final PreviewHelpDialog dialog;

    public DismissClickListener(PreviewHelpDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override public final void onClick(View it) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
