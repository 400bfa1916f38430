/*
 * Centered single-button dialog that a touch outside does not dismiss; its one listener is a
 * ClickDispatcher with code 28, attached to the button.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ButtonBinding2;
import app.callback.ClickDispatcher;
import app.analytics.ResultCallback;

public class SimpleDialogFragment extends BaseDownloadDialogFragment<ButtonBinding2> {

    public ResultCallback pendingChoice;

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
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ButtonBinding2.inflate(inflater, parent);
    }

    @Override
    public final void setupListeners() {
        binding.button.setOnClickListener(new ClickDispatcher(this, 28));
    }

    /**
     * Nothing is loaded here; all behavior comes from the button listener set in setupListeners.
     */
    @Override
    public final void loadData() {
    }
}
