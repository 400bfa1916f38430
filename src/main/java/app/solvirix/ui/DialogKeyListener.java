package app.solvirix.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.analytics.AppUtilManager;

/**
 * Type 0 consumes Back on a non-cancelable dialog unless gesture navigation is on. Other types
 * never consume the key.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int type;
    public final Object owner;

    public DialogKeyListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface di, int id, KeyEvent e) {
        switch (type) {
            case 0 -> {
                BaseDownloadDialogFragment owner = (BaseDownloadDialogFragment) this.owner;
                // Only this path reaches the final return true; other keys pass through.
                if (id == KeyEvent.KEYCODE_BACK) {
                    if (owner.isCancelable() || AppUtilManager.isGestureNavigation()) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            default -> {
                // The in-app message presenter (an outside SDK) is not part of this build; nothing
                // creates this type, so the key passes through.
                return false;
            }
        }
        return true;
    }
}
