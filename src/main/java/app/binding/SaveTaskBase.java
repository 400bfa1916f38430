package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * An included row of the frame screen of which only the root is used.
 */
public final class SaveTaskBase implements ViewBinding {
    public final ConstraintLayout root;

    private SaveTaskBase(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SaveTaskBase bind(View rootView) {
        return new SaveTaskBase((ConstraintLayout) rootView);
    }
}
