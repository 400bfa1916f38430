/*
 * Shows a confirm dialog with a fixed theme that an outside touch cannot dismiss. It is centred
 * (gravity 17) with wrap-content height (-2), and its OK button is routed to ClickDispatcher mode
 * 16.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ConfirmDialogBinding;
import app.callback.ClickDispatcher;
import app.core.CallbackHandler;
import androidx.viewbinding.ViewBinding;

public class ConfirmDialogFragment extends BaseDownloadDialogFragment<ConfirmDialogBinding> {

    public CallbackHandler binder;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return ConfirmDialogBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void setupListeners() {
        ((ConfirmDialogBinding) binding).buttonOk.setOnClickListener(new ClickDispatcher(this, 16));
    }

    /**
     * Nothing is loaded; the OK listener set in setupListeners is the dialog's only setup.
     */
    @Override
    public final void loadData() {
    }
}
