package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * An included row of the frame screen of which only the root is used.
 */
public final class ShareRowBinding implements ViewBinding {
    public final ConstraintLayout root;

    private ShareRowBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShareRowBinding bind(View rootView) {
        return new ShareRowBinding((ConstraintLayout) rootView);
    }
}
