/*
 * Holds an included footer row and its button, found once when bind wraps the row.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The included footer row of the community screens: its button.
 */
public final class FooterRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View button;

    private FooterRowBinding(ConstraintLayout root) {
        this.root = root;
        // There is no null check here: if the row has no view with this ID, findViewById returns
        // null and button stays null.
        this.button = root.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FooterRowBinding bind(View rootView) {
        return new FooterRowBinding((ConstraintLayout) rootView);
    }
}
