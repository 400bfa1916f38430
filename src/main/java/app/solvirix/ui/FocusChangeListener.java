/*
 * Routes focus changes to one of three targets chosen by kind. The color picker hides its keyboard
 * only on focus loss. The popup controller refreshes its icon from its current visibility on any
 * change. The dropdown controller records the new focus state and refreshes; on focus loss it also
 * unchecks itself and clears popupDirty.
 */
package app.solvirix.ui;

import android.view.View;

import app.popup.DropdownController;
import app.popup.PopupController;

/**
 * The target's type depends on kind: 0 is ColorPickerDialogFragment, 1 is PopupController, and any other
 * kind is DropdownController. A mismatch throws ClassCastException.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean state) {
        switch (kind) {
            case 0: {
                ColorPickerDialogFragment dialog = (ColorPickerDialogFragment) target;
                if (!state) {
                    dialog.hideKeyboard();
                } else {
                    dialog.getClass();
                }

                return;
            }
            case 1: {
                PopupController c = (PopupController) target;
                c.updateIcon(c.isIconVisible());
                return;
            }
            default: {
                DropdownController d = (DropdownController) target;
                // hasFocus is set before refreshState so the refresh sees the new focus value.
                d.hasFocus = state;
                d.refreshState();

                if (!state) {
                    d.setChecked(false);
                    d.popupDirty = false;
                }
            }
        }
    }
}
