/*
 * Supplies the hooks BaseDownloadDialogFragment calls: it inflates a SimpleDialogBinding, centres
 * the dialog, sets a wrap-content height and a fixed theme, and disables cancel on outside touch.
 * The single button is wired to a ClickDispatcher in mode 10, and there is no data to load.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import app.binding.SimpleDialogBinding;
import app.callback.ClickDispatcher;

/**
 * Centered dialog fragment with a single button.
 */
public class SimpleDialogFragment3 extends BaseDownloadDialogFragment<SimpleDialogBinding> {

    public CheckListener callback;

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SimpleDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        ((SimpleDialogBinding) binding).button.setOnClickListener(new ClickDispatcher(this, 10));
    }

    @Override
    public final void loadData() {
        // No data to load for simple dialog
    }

    @Override
    public final int getHeightParam() {
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog is only as tall as
        // its content.
        return -2;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }
}
