/*
 * Switches the form's counterText view between an enabled look (menu_Text color, rounded_button
 * background) and a disabled look (menu_GrayText color, rounded_button_gray background), depending
 * on whether the watched text is empty. Only afterTextChanged does any work.
 */
package app.solvirix.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.EditFieldBinding;

import com.zennolor.jp.lumixlab.R;

public final class ButtonStateWatcher implements TextWatcher {
    public final NameInputFragment form;

    public ButtonStateWatcher(NameInputFragment form) {
        this.form = form;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any non-empty text, even a single space, enables the view. Returning here skips the
        // disabled styling below, which applies only at length zero.
        if (editable.length() > 0) {
            ((EditFieldBinding) this.form.binding).counterText.setEnabled(true);
            ((EditFieldBinding) this.form.binding).counterText.setTextColor(this.form.context.getColor(R.color.menu_Text));
            ((EditFieldBinding) this.form.binding).counterText.setBackgroundResource(R.drawable.rounded_button);
            return;
        }
        ((EditFieldBinding) this.form.binding).counterText.setEnabled(false);
        ((EditFieldBinding) this.form.binding).counterText.setTextColor(this.form.context.getColor(R.color.menu_GrayText));
        ((EditFieldBinding) this.form.binding).counterText.setBackgroundResource(R.drawable.rounded_button_gray);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
