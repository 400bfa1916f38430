/*
 * Inflates the notice layout and keeps its OK button for the caller to wire up.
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
 * A notice with an OK button.
 */
public final class InfoOnlyDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button okButton;

    private InfoOnlyDialogBinding(LinearLayout root) {
        this.root = root;
        // This lookup is not checked: without this ID in the layout the button field is null.
        this.okButton = root.findViewById(R.id.info_only_dialog_ok_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static InfoOnlyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root must be a LinearLayout; it is inflated for parent but not attached to it.
        return new InfoOnlyDialogBinding((LinearLayout) inflater.inflate(R.layout.info_only_dialog, parent, false));
    }
}
