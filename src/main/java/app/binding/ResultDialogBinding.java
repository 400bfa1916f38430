/*
 * Inflates the result dialog and looks up its positive and negative buttons by id for the dialog
 * code to wire.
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
 * A result dialog: positive and negative buttons.
 */
public final class ResultDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button positiveButton;
    public final Button negativeButton;

    /**
     * Both lookups use findViewById, which returns null when an id is absent; nothing is checked
     * here.
     */
    private ResultDialogBinding(LinearLayout root) {
        this.root = root;
        this.positiveButton = root.findViewById(R.id.result_dialog_positive_button);
        this.negativeButton = root.findViewById(R.id.result_dialog_negative_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The cast assumes a LinearLayout root; the view is not attached to parent.
     */
    public static ResultDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ResultDialogBinding((LinearLayout) inflater.inflate(R.layout.result_dialog, parent, false));
    }
}
