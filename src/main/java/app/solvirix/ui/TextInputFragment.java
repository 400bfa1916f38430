/*
 * Shows a text-entry dialog whose title and hint depend on the mode given at construction.
 * loadData fetches the InputMethodManager, sets the title, disables the confirm button, and
 * attaches a SearchTextWatcher before filling in initialText; it then wires confirm and clear.
 * setupListeners wires cancel and OK. All four buttons share DialogClickListener3, told apart by
 * codes 0 to 3.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBinding;
import databinding.TextInputBinding;

public final class TextInputFragment extends BaseDownloadDialogFragment<TextInputBinding> {
    /**
     * Modes 0 and 2 hide the hint and 1 shows it; each sets its own title resource, and any other
     * mode leaves both as inflated.
     */
    public final int mode;

    public String initialText;
    public TextCallback listener;
    public InputMethodManager inputMethodManager;

    public TextInputFragment(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return TextInputBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void loadData() {
        // Fetched from the input_method system service each time loadData runs.
        this.inputMethodManager = (InputMethodManager) this.context.getSystemService("input_method");
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    ((TextInputBinding) this.binding).hintView.setVisibility(8);
                    ((TextInputBinding) this.binding).titleView.setText(2132017974);
                }
            } else {
                ((TextInputBinding) this.binding).hintView.setVisibility(0);
                ((TextInputBinding) this.binding).titleView.setText(2132017968);
            }
        } else {
            ((TextInputBinding) this.binding).hintView.setVisibility(8);
            ((TextInputBinding) this.binding).titleView.setText(2132017944);
        }
        // Confirm starts disabled before any text is present.
        updateButtonState(true);
        ((TextInputBinding) this.binding).inputView.addTextChangedListener(new SearchTextWatcher(this));
        // Set after the watcher is attached, so preset text passes through the same
        // SearchTextWatcher as typed text.
        String str = this.initialText;
        if (str != null) {
            ((TextInputBinding) this.binding).inputView.setText(str);
        }
        ((TextInputBinding) this.binding).confirmButton.setOnClickListener(new DialogClickListener3(this, 2));
        ((TextInputBinding) this.binding).clearButton.setOnClickListener(new DialogClickListener3(this, 3));
    }

    /**
     * true disables the confirm button with one color and background pair; false enables it with
     * another.
     */
    public final void updateButtonState(boolean disabled) {
        if (disabled) {
            ((TextInputBinding) this.binding).confirmButton.setEnabled(false);
            ((TextInputBinding) this.binding).confirmButton.setTextColor(this.context.getColor(2131099849));
            ((TextInputBinding) this.binding).confirmButton.setBackgroundResource(2131231020);
            return;
        }
        ((TextInputBinding) this.binding).confirmButton.setEnabled(true);
        ((TextInputBinding) this.binding).confirmButton.setTextColor(this.context.getColor(2131099820));
        ((TextInputBinding) this.binding).confirmButton.setBackgroundResource(2131230891);
    }

    /**
     * Cancel gets code 0 and OK code 1; confirm and clear get 2 and 3 in loadData.
     */
    @Override
    public final void setupListeners() {
        ((TextInputBinding) this.binding).cancelButton.setOnClickListener(new DialogClickListener3(this, 0));
        ((TextInputBinding) this.binding).okButton.setOnClickListener(new DialogClickListener3(this, 1));
    }
}
