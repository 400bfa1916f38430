/*
 * Copies the edit field into the fragment's photographerName after every change and saves the same
 * text through BackgroundTask2 kind 4 on a new thread; only afterTextChanged does work.
 */
package app.solvirix.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.EditTextBinding;

import java.util.Objects;

public final class InputTextWatcher implements TextWatcher {
    public final PhotographerInputFragment host;

    public InputTextWatcher(PhotographerInputFragment host) {
        this.host = host;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        PhotographerInputFragment host = this.host;
        // Reads the text from the binding's field, not from the editable passed in; requireNonNull
        // throws if the field returns no text.
        Editable text = ((EditTextBinding) host.binding).inputEdit.getText();
        Objects.requireNonNull(text);
        String content = text.toString();
        host.photographerName.postValue(content);
        new Thread(new BackgroundTask2(content, 4)).start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
