/*
 * A centered, wrap-content dialog with two buttons that can't be closed by touching outside it.
 * Its buttons get ChoiceDialogClickListener with indices 0 and 1, and loadData fills in no
 * content.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.binding.ButtonBarBinding;
import app.listeners.EditingCallbacks;

public class ChoiceDialogFragment extends BaseDownloadDialogFragment<ButtonBarBinding> {
    public EditingCallbacks callback;

    @Override
    public final boolean isCancelableOnTouchOutside() { return false; }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ButtonBarBinding.inflate(inflater, container);
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void setupListeners() {
        // The index argument is how the shared listener class tells the two buttons apart, so
        // swapping 0 and 1 swaps their actions.
        binding.firstButton.setOnClickListener(new ChoiceDialogClickListener(this, 0));
        binding.secondButton.setOnClickListener(new ChoiceDialogClickListener(this, 1));
    }
}
