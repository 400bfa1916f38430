/*
 * Centred information dialog with a single OK button wired to DialogActionListener code 14. It
 * loads no data and closes on a tap outside.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.InfoOnlyDialogBinding;
import com.zennolor.jp.lumixlab.R;

public class InfoOnlyDialog extends BaseDownloadDialogFragment<InfoOnlyDialogBinding> {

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
        // True lets a tap outside cancel the dialog, so the OK button is not the only way out.
        return true;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return InfoOnlyDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // Code 14 selects which action the shared DialogActionListener performs for this dialog.
        binding.okButton.setOnClickListener(new DialogActionListener(this, 14));
    }

    @Override
    public final void loadData() {}
}
