/*
 * Inflates the choice dialog without attaching it, then looks up the positive and negative buttons
 * once under its LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * A two-choice dialog: positive and negative buttons.
 */
public final class DialogChoiceBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button positiveButton;
    public final Button negativeButton;

    private DialogChoiceBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an absent id and nothing checks it. A missing button then
        // shows up as a NullPointerException only when the field is first used.
        this.positiveButton = root.findViewById(R.id.dialog_choice_positive_button);
        this.negativeButton = root.findViewById(R.id.dialog_choice_negative_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new DialogChoiceBinding((LinearLayout) inflater.inflate(R.layout.dialog_choice, parent, false));
    }
}
