/*
 * Inflates the selection dialog and looks up its message, the option container, a first option
 * layout and the action button, so the dialog code can fill the message and options by field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * A message with options and an action button.
 */
public final class SelectionDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView messageText;
    public final LinearLayout optionLayout;
    public final LinearLayout firstOptionLayout;
    public final Button actionButton;

    /**
     * The four lookups use findViewById on the root and are not checked, so an id missing from the
     * layout leaves that field null.
     */
    private SelectionDialogBinding(LinearLayout root) {
        this.root = root;
        this.messageText = root.findViewById(R.id.selection_dialog_message_text);
        this.optionLayout = root.findViewById(R.id.selection_dialog_option_layout);
        this.firstOptionLayout = root.findViewById(R.id.selection_dialog_first_option_layout);
        this.actionButton = root.findViewById(R.id.selection_dialog_action_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SelectionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent; the root must be a LinearLayout or the cast throws.
        return new SelectionDialogBinding((LinearLayout) inflater.inflate(R.layout.selection_dialog, parent, false));
    }
}
