package app.solvirix.ui;

import android.view.View;
import android.widget.CheckBox;

import app.listeners.EditingActivityHolder;
import app.analytics.PreferenceStore;

/**
 * Click handler for ConfirmDialogFragment5. Mode 0 notifies the editing activity
 * and dismisses the dialog; any other mode stores the check box state.
 */
public final class TipDialogClickListener implements View.OnClickListener {

    private final int mode;
    private final ConfirmDialogFragment5 dialog;

    public TipDialogClickListener(ConfirmDialogFragment5 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialogFragment5 fragment = this.dialog;
        switch (mode) {
            case 0: {
                EditingActivityHolder holder = fragment.updateInfo;
                if (holder != null) {
                    // The picker is launched only when updateInfo is set, but the dialog is
                    // dismissed either way.
                    holder.activity.launchImagePicker();
                }
                fragment.dismiss();
                break;
            }
            default: {
                // Check box decides whether the non-SOLVIRIX device tip is shown
                if (fragment.updateInfo != null && (v instanceof CheckBox)) {
                    CheckBox cb = (CheckBox) v;
                    // Checked and unchecked write different values under the same key, so the last
                    // toggle wins. Nothing is stored without updateInfo or when the view is not a
                    // CheckBox.
                    if (cb.isChecked()) {
                        PreferenceStore.getInstance()
                                .putValue("isShow", "DEVICE_SHOW_NOT_SOLVIRIX_TIP_STATE");
                    } else {
                        PreferenceStore.getInstance()
                                .putValue("", "DEVICE_SHOW_NOT_SOLVIRIX_TIP_STATE");
                    }
                }
                break;
            }
        }
    }
}
