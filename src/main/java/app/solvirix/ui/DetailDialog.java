/*
 * Centred dialog with two buttons, each given an UpdateDialogClickListener bound to this dialog
 * with codes 0 and 1. loadData does nothing. The public name and target fields are not read
 * anywhere in this class.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.DetailDialogBinding;
import app.listeners.ActivityHolder;
import com.zennolor.jp.lumixlab.R;

public class DetailDialog extends BaseDownloadDialogFragment<DetailDialogBinding> {

    public String name;
    public ActivityHolder target;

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
        // False keeps the dialog open when the user taps outside it.
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DetailDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // Codes 0 and 1 let the one listener class tell the two buttons apart.
        binding.firstButton.setOnClickListener(new UpdateDialogClickListener(this, 0));
        binding.secondButton.setOnClickListener(new UpdateDialogClickListener(this, 1));
    }

    @Override
    public final void loadData() {}
}
