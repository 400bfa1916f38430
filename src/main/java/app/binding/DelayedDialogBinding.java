/*
 * Inflates the dialog layout, detached from the parent, and keeps only its LinearLayout root; no
 * child views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * A message dialog that closes by itself.
 */
public final class DelayedDialogBinding implements ViewBinding {
    public final LinearLayout root;

    private DelayedDialogBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DelayedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must place the root. The layout's root must be a
        // LinearLayout, or the cast throws.
        return new DelayedDialogBinding((LinearLayout) inflater.inflate(R.layout.delayed_dialog, parent, false));
    }
}
