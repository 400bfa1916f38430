/*
 * Fills the hooks of the shared download dialog base to give a centered two-button dialog; each
 * button gets its own listener carrying an index, and the public buttonHandler field is not
 * assigned here.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.binding.DualButtonBinding2;
import app.listeners.BitmapConsumer;

public class ConfirmDialog extends BaseDownloadDialogFragment<DualButtonBinding2> {
    public BitmapConsumer buttonHandler;

    @Override
    public final void setupListeners() {
        // Index 0 marks the first button and 1 the second, so one listener class can tell the two
        // clicks apart.
        binding.firstButton.setOnClickListener(new DialogClickListener5(this, 0));
        binding.secondButton.setOnClickListener(new DialogClickListener5(this, 1));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DualButtonBinding2.inflate(inflater, container);
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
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
    }
}
