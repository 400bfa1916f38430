/*
 * Notice dialog on BaseDownloadDialogFragment with a ButtonRowBinding2 layout: a touch outside
 * does not cancel it, actionButton is wired to DialogActionListener with selector 3, and it loads
 * no data. viewModel is a public MainResultHandler not assigned in this class.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ButtonRowBinding2;
import app.listeners.MainResultHandler;
import androidx.viewbinding.ViewBinding;

public class NoticeDialogFragment extends BaseDownloadDialogFragment<ButtonRowBinding2> {
    public MainResultHandler viewModel;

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
        return -2;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return ButtonRowBinding2.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void setupListeners() {
        ((ButtonRowBinding2) this.binding).actionButton.setOnClickListener(new DialogActionListener(this, 3));
    }

    @Override
    public final void loadData() {
    }
}
