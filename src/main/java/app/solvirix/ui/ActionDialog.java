/*
 * Fills the hooks of the shared download dialog base to give a centered, wrap-content dialog whose
 * text is cleared on load and whose two buttons are wired in setupListeners.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.binding.ActionDialogBinding;

public class ActionDialog extends BaseDownloadDialogFragment<ActionDialogBinding> {
    @Override
    public final void setupListeners() {
        // Cancel and confirm each get their own listener instance, but both carry the same mode
        // value 13, so the listener class alone decides what a click does.
        binding.cancelButton.setOnClickListener(new DialogActionListener(this, 13));
        binding.confirmButton.setOnClickListener(new DialogActionListener(this, 13));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ActionDialogBinding.inflate(inflater, container);
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        // Returning false keeps a tap outside the dialog from closing it.
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final void loadData() {
        binding.messageText.setText(null);
    }
}
