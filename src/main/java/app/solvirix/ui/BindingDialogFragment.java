/*
 * Shows the ItemFooterBinding layout as a centred, wrap-content-height dialog that the user can
 * dismiss by touching outside it. The dialog loads no data. Its only wiring is the action button,
 * which gets a DialogActionListener with code 19.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.ItemFooterBinding;

public class BindingDialogFragment extends BaseDownloadDialogFragment<ItemFooterBinding> {

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        // The value -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog's height follows
        // its content.
        return -2;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ItemFooterBinding.inflate(inflater, container);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void setupListeners() {
        binding.actionButton.setOnClickListener(new DialogActionListener(this, 19));
    }
}
