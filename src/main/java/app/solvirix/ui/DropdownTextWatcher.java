/*
 * Keeps the subtitle text's look in step with whether the watched field holds any text. Non-empty
 * text gives the gray_fd colour and the plain button background; empty text gives gray_66 and the
 * disabled background. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package app.solvirix.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.FormBinding;
import androidx.core.content.ContextCompat;
import com.zennolor.jp.lumixlab.R;

public final class DropdownTextWatcher implements TextWatcher {

    public final PictureStyleDialogFragment popup;

    public DropdownTextWatcher(PictureStyleDialogFragment popup) {
        this.popup = popup;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Checked after every edit, so deleting the last character switches straight back to the
        // disabled look.
        if (editable.length() > 0) {
            ((FormBinding) this.popup.binding).subtitleText.setTextColor(this.popup.context.getColor(R.color.gray_fd));
            ((FormBinding) this.popup.binding).subtitleText.setBackground(ContextCompat.getDrawable(this.popup.context, R.drawable.bg_plain_btn));
        } else {
            ((FormBinding) this.popup.binding).subtitleText.setTextColor(this.popup.context.getColor(R.color.gray_66));
            ((FormBinding) this.popup.binding).subtitleText.setBackground(ContextCompat.getDrawable(this.popup.context, R.drawable.bg_plain_btn_disable));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
