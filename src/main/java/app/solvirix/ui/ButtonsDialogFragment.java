/*
 * Supplies the hooks of BaseDownloadDialogFragment for a two-button dialog. It fixes the window
 * settings, inflates a DialogButtonsBinding in createBinding, and in setupListeners gives each
 * button its own ButtonsDialogClickListener holding this dialog and index 0 or 1, so one listener
 * class can tell the buttons apart.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import app.binding.DialogButtonsBinding;
import app.listeners.EditingCallbacks;

public class ButtonsDialogFragment extends BaseDownloadDialogFragment<DialogButtonsBinding> {
    /**
     * Public so the creator can assign it; this class never reads it.
     */
    public EditingCallbacks presenter;

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DialogButtonsBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void setupListeners() {
        ((DialogButtonsBinding) this.binding).firstButton.setOnClickListener(new ButtonsDialogClickListener(this, 0));
        ((DialogButtonsBinding) this.binding).secondButton.setOnClickListener(new ButtonsDialogClickListener(this, 1));
    }
}
