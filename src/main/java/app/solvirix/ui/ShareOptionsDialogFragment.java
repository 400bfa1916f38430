/*
 * A centered two-button dialog that can't be cancelled by touching outside it. Its message and
 * second-button text come from one of two string-resource pairs, chosen by mode. Both buttons
 * route to ChoiceClickListener, which reads mode and presenter again on each click.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.binding.ShareOptionsBinding;
import app.listeners.BaseActivityRef;

/**
 * Option dialog for camera transfer; the text depends on {@code mode}.
 */
public class ShareOptionsDialogFragment extends BaseDownloadDialogFragment<ShareOptionsBinding> {
    /**
     * Read when loadData fills in the texts and again on click: 0 picks the first pair and any
     * other value the second, while the click handling acts only for 0 and 1.
     */
    public int mode;
    /**
     * When this is null, neither button does anything, not even dismissing the dialog.
     */
    public BaseActivityRef presenter;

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
        return ShareOptionsBinding.inflate(inflater, container);
    }

    @Override
    public final void loadData() {
        if (mode == 0) {
            binding.messageText.setText(getString(2132017196));
            binding.secondButton.setText(getString(2132017204));
        } else {
            binding.messageText.setText(getString(2132018198));
            binding.secondButton.setText(getString(2132017313));
        }
    }

    @Override
    public final void setupListeners() {
        binding.firstButton.setOnClickListener(new ChoiceClickListener(this, 0));
        binding.secondButton.setOnClickListener(new ChoiceClickListener(this, 1));
    }
}
