/*
 * Shows a single-button dialog with a fixed theme that an outside touch cannot dismiss. It is
 * centred (gravity 17) with wrap-content height (-2), and its button click goes to ClickDispatcher
 * mode 15.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.SimpleDialogBinding;
import app.core.CallbackHandler;
import app.callback.ClickDispatcher;
import androidx.viewbinding.ViewBinding;

public class SimpleDialogFragment2 extends BaseDownloadDialogFragment<SimpleDialogBinding> {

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
        return SimpleDialogBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void setupListeners() {
        ((SimpleDialogBinding) binding).button.setOnClickListener(new ClickDispatcher(this, 15));
    }

    /**
     * Nothing is loaded; the button listener is the dialog's only setup.
     */
    @Override
    public final void loadData() {
    }
}
