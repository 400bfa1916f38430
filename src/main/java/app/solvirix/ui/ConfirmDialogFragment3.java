/*
 * Shows a centered confirmation dialog that touching outside does not dismiss. It displays a title
 * and message taken from its public fields and sends its single button through
 * DialogActionListener with action 1.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.ActionTextBinding;
import app.listeners.FrameSaveCallback;

public class ConfirmDialogFragment3 extends BaseDownloadDialogFragment<ActionTextBinding> {
    public FrameSaveCallback listener;
    public String message;
    public String title;

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ActionTextBinding.inflate(inflater, container);
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final void setupListeners() {
        binding.button.setOnClickListener(new DialogActionListener(this, 1));
    }

    @Override
    public final void loadData() {
        // title and message are read when data loads, so they must be assigned before that; title
        // goes to secondTextView and message to firstTextView.
        binding.secondTextView.setText(title);
        binding.firstTextView.setText(message);
    }
}
