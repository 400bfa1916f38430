/*
 * Watches the text input and, after each edit, tells the dialog whether the field is empty so it
 * can update its button; the other two callbacks do nothing.
 */
package app.solvirix.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final TextInputFragment dialog;

    public SearchTextWatcher(TextInputFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.dialog.updateButtonState(editable.length() <= 0);
    }
}
