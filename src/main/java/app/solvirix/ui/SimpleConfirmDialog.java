/*
 * Centred confirmation dialog with one OK button wired to ClickDispatcher code 11. It loads no
 * data and can be cancelled by a tap outside.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.SimpleConfirmBinding;
import app.callback.ClickDispatcher;
import com.zennolor.jp.lumixlab.R;

public class SimpleConfirmDialog extends BaseDownloadDialogFragment<SimpleConfirmBinding> {

    @Override
    public final int getThemeResId() {
        return R.style.Theme_SolvirixLab_Dialog;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        // True, so a tap outside cancels the dialog without running the OK handler.
        return true;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SimpleConfirmBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // Code 11 selects this dialog's branch in the shared ClickDispatcher.
        binding.okButton.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public final void loadData() {}
}
