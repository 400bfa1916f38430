/*
 * Inflates a layout under a parent without attaching it, checks that the layout holds a
 * FrameLayout under the looked-up id, and exposes only the ConstraintLayout root. The frame is
 * passed to the private constructor, which assigns only root, so callers reach the frame through
 * getRoot and their own lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 2131558577
 * 
 * Field: root(ConstraintLayout)
 */
public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    private FrameContainerBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout frameLayout) {
        this.root = root;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent only shapes the root's layout params; attachToRoot false leaves adding the
        // view to the caller.
        View rootView = inflater.inflate(2131558577, parent, false);

        int recyclerContainerResId = 2131362326;
        View recyclerContainer = ViewBindings.findChildViewById(rootView, recyclerContainerResId);
        if (recyclerContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(recyclerContainerResId)));
        }

        // Both casts must succeed: the root must be a ConstraintLayout and the found child a
        // FrameLayout, or ClassCastException is thrown.
        return new FrameContainerBinding((ConstraintLayout) rootView, (FrameLayout) recyclerContainer);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
