/*
 * Centred confirmation dialog whose title reports a count fixed at construction. The dialog cannot
 * be cancelled by a tap outside it. loadData formats the count into the title string. The positive
 * and negative buttons get DismissClickListener2 instances with codes 0 and 1. The listener field
 * is public and is not assigned in this class.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.DialogActionBinding;
import app.listeners.FrameListCallback;
import com.zennolor.jp.lumixlab.R;

public final class CountDialog extends BaseDownloadDialogFragment {

    public final int count;
    public FrameListCallback listener;

    public CountDialog(int total) {
        super();
        count = total;
    }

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
        // False means a tap outside leaves the dialog open, so the user responds through one of
        // the two buttons.
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogActionBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        ((DialogActionBinding) binding).positive.setOnClickListener(new DismissClickListener2(this, 0));
        ((DialogActionBinding) binding).negative.setOnClickListener(new DismissClickListener2(this, 1));
    }

    @Override
    public final void loadData() {
        // The count fills the resource's format argument; with a count of 3, the title shows 3
        // wherever the resource places its placeholder.
        String msg = getString(R.string.dialog_rawfile_transfer_count, count);
        ((DialogActionBinding) binding).title.setText(msg);
    }
}
