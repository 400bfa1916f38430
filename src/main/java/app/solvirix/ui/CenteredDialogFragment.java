/*
 * Configures a download dialog that opens centered at content height with a fixed theme and
 * ignores taps outside it. It inflates a single-button row and sends that button's clicks to
 * DialogActionListener with code 20; it loads no data.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.binding.ButtonRowBinding;

import androidx.viewbinding.ViewBinding;

public class CenteredDialogFragment extends BaseDownloadDialogFragment<ButtonRowBinding> {

    public ActionCallback4 contentHelper;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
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
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ButtonRowBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        ButtonRowBinding binding = (ButtonRowBinding) this.binding;
        binding.button.setOnClickListener(new DialogActionListener(this, 20));
    }

    @Override
    public final void loadData() {
    }

}
