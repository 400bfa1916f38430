/*
 * Centered dialog with a message, a cancel button and a confirm button. A touch outside does not
 * dismiss it. Both buttons go to DialogButtonClickListener, 0 for cancel and 1 for confirm.
 */
package app.solvirix.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.InputDialogBinding;
import androidx.viewbinding.ViewBinding;

public class InputDialogFragment extends BaseDownloadDialogFragment<InputDialogBinding> {

    /**
     * Must be set before the view loads to take effect.
     */
    public String message;
    /**
     * Not assigned in this class; the code that shows the dialog sets it.
     */
    public ActionCallback2 inputDialog;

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
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater inflater, final ViewGroup container) {
        return InputDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.cancelButton.setOnClickListener(new DialogButtonClickListener(this, 0));

        binding.confirmButton.setOnClickListener(new DialogButtonClickListener(this, 1));
    }

    @Override
    public final void loadData() {
        // A null or empty message keeps whatever text the layout provides.
        if (!TextUtils.isEmpty(message)) {
            binding.messageText.setText(message);
        }
    }
}
