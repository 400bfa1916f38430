/*
 * Centered dialog with one text field, prefilled with hint as both its hint and its text, that a
 * touch outside does not dismiss. loadData disables counterText and attaches a ButtonStateWatcher
 * to the field. Clicks on hintText, counterText and titleText go to DialogClickListener instances
 * built with codes 0, 1 and 2.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.EditFieldBinding;

public class NameInputFragment extends BaseDownloadDialogFragment<EditFieldBinding> {
    public String hint;
    public LutActionListener callback;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return EditFieldBinding.inflate(inflater, parent);
    }

    @Override
    public final void setupListeners() {
        binding.hintText.setOnClickListener(new DialogClickListener(this, 0));
    }

    @Override
    public final void loadData() {
        binding.inputText.setHint(hint);
        binding.inputText.setText(hint);
        // setText runs before the watcher is added, so the prefill never reaches
        // ButtonStateWatcher, and counterText stays disabled until the user edits the field.
        binding.counterText.setEnabled(false);
        binding.inputText.addTextChangedListener(new ButtonStateWatcher(this));
        binding.counterText.setOnClickListener(new DialogClickListener(this, 1));
        binding.titleText.setOnClickListener(new DialogClickListener(this, 2));
    }
}
