/*
 * Centred dialog that shows the text field as its message and wires the confirm button to
 * DialogActionListener code 15. A tap outside does not close it. The text field is read in
 * loadData. The public listener field is not read in this class.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.TextButtonBinding;
import com.zennolor.jp.lumixlab.R;

public class TextSelectDialog extends BaseDownloadDialogFragment<TextButtonBinding> {

    public String text;
    public ActionAdapter listener;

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
        // False keeps the dialog open on a tap outside, so the confirm button is the way to
        // respond.
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TextButtonBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.confirmButton.setOnClickListener(new DialogActionListener(this, 15));
    }

    @Override
    public final void loadData() {
        // A null text leaves the message view empty.
        binding.messageText.setText(text);
    }
}
