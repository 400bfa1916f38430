/*
 * Inflates the dialog layout without attaching it to the parent, and keeps its LinearLayout root
 * and two buttons, found once in the constructor.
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
 * A dialog with two buttons.
 */
public final class DetailDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button firstButton;
    public final Button secondButton;

    private DetailDialogBinding(LinearLayout root) {
        this.root = root;
        // Each lookup is unchecked. An absent id leaves the field null, and a view of another type
        // fails the cast to Button.
        this.firstButton = root.findViewById(R.id.detail_dialog_first_button);
        this.secondButton = root.findViewById(R.id.detail_dialog_second_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DetailDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new DetailDialogBinding((LinearLayout) inflater.inflate(R.layout.detail_dialog, parent, false));
    }
}
