/*
 * Inflates a layout with no parent and wraps only its root; no child views are looked up or
 * exposed.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    private RootOnlyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static RootOnlyBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(2131558428, null, false);
        // A null root throws a NullPointerException with the message rootView; otherwise the cast
        // requires a ConstraintLayout root.
        if (root != null) {
            return new RootOnlyBinding((ConstraintLayout) root);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
