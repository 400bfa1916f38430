/*
 * Small dialog fragment built on BaseDownloadDialogFragment. It puts label into its text view,
 * routes its single button through ClickDispatcher case 25, and sets its gravity, theme and height
 * through overrides.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ActionRowBinding2;
import app.callback.ClickDispatcher;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog showing label as its text. label must be set before loadData runs, because later changes
 * are not shown.
 */
public class SimpleMessageFragment extends BaseDownloadDialogFragment<ActionRowBinding2> {
    public String label;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ActionRowBinding2.inflate(inflater, container);
    }

    @Override
    public final void loadData() {
        ((ActionRowBinding2) binding).text.setText(label);
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final void setupListeners() {
        ((ActionRowBinding2) binding).button.setOnClickListener(
                new ClickDispatcher(this, 25));
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        // The height wraps the content, so the dialog is only as tall as its text and button need.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }
}
