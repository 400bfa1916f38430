/*
 * Inflates the simple_confirm layout and keeps its root and OK button as final fields, so the
 * confirmation code needs no further lookups.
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
 * A confirmation with an OK button.
 */
public final class SimpleConfirmBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button okButton;

    private SimpleConfirmBinding(LinearLayout root) {
        this.root = root;
        this.okButton = root.findViewById(R.id.simple_confirm_ok_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SimpleConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false applies the parent's layout params to the root
        // but leaves attaching the view to the caller.
        return new SimpleConfirmBinding((LinearLayout) inflater.inflate(R.layout.simple_confirm, parent, false));
    }
}
