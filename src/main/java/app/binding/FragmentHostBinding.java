/*
 * Inflates a host layout with no parent, requires a FragmentContainerView inside it, and exposes
 * only the ConstraintLayout root. The container is looked up and cast so that inflate fails early:
 * a missing id gives a NullPointerException naming it, and a wrong type gives a
 * ClassCastException. The binding's single field is the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 2131558436
 * 
 * Field: root(ConstraintLayout)
 */
public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    private FragmentHostBinding(@NonNull ConstraintLayout root,
            @NonNull FragmentContainerView fragmentContainer) {
        this.root = root;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params come from a parent here; the caller provides them
        // when attaching getRoot.
        View rootView = inflater.inflate(2131558436, null, false);

        int fragmentContainerResId = 2131363255;
        View fragmentContainer = ViewBindings.findChildViewById(rootView, fragmentContainerResId);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(fragmentContainerResId)));
        }

        // The FragmentContainerView cast runs here, so the layout must hold that exact view type
        // under the id for inflate to return.
        return new FragmentHostBinding((ConstraintLayout) rootView, (FragmentContainerView) fragmentContainer);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
