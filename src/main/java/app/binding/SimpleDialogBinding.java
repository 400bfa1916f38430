/*
 * Inflates the simple_dialog layout and keeps its root and its single button, so callers reach the
 * button without another lookup.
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
 * A dialog with one button.
 */
public final class SimpleDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button button;

    private SimpleDialogBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null when the id is missing and no check follows, so button may be
        // null.
        this.button = root.findViewById(R.id.simple_dialog_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SimpleDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new SimpleDialogBinding((LinearLayout) inflater.inflate(R.layout.simple_dialog, parent, false));
    }
}
