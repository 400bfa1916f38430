/*
 * Centered, wrap-content dialog showing a title string and a single action button. It reports that
 * a touch outside may cancel it.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.StyleRes;

import app.binding.ButtonTextBinding2;
import androidx.viewbinding.ViewBinding;

public class DeviceTypeDialogFragment extends BaseDownloadDialogFragment<ButtonTextBinding2> {

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return true;
    }

    @StyleRes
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
        return ButtonTextBinding2.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // The tap is handed to DialogActionListener with action 0, which decides what the button
        // does.
        binding.actionButton.setOnClickListener(new DialogActionListener(this, 0));
    }

    @Override
    public final void loadData() {
        // The title is filled in once the binding exists, when the base class asks for the data.
        binding.titleText.setText(getString(2132017966));
    }
}
