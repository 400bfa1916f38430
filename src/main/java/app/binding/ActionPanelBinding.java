/*
 * Inflates one layout and looks up four required child views beneath its root. It then wraps the
 * root and three of them in an immutable holder. The private constructor leaves the static inflate
 * as the only way to build one. Each lookup is followed by a null check, so a layout that lacks
 * any of the four IDs fails during inflation with a NullPointerException naming that resource,
 * before any binding exists.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    public final ProgressBar progressBar;
    public final TextView labelText;

    /**
     * Parameters come in a different order from the fields, so inflate must pass the views in
     * exactly this sequence. The footer text view must exist for inflate to succeed, but this
     * class keeps no field for it.
     */
    private ActionPanelBinding(ConstraintLayout rootView, Button button, TextView labelText, ProgressBar progressBar, TextView footerText) {
        this.rootView = rootView;
        this.button = button;
        this.labelText = labelText;
        this.progressBar = progressBar;
    }

    public static ActionPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root from that parent without adding the root to it, so the caller does the attaching.
        View root = inflater.inflate(2131558500, parent, false);
        Button button = (Button) ViewBindings.findChildViewById(root, 2131362328);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362328));
        }
        TextView labelText = (TextView) ViewBindings.findChildViewById(root, 2131362329);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362329));
        }
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, 2131362330);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362330));
        }
        TextView footerText = (TextView) ViewBindings.findChildViewById(root, 2131362331);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362331));
        }
        // The cast throws ClassCastException if the layout's top-level view is not a
        // ConstraintLayout.
        return new ActionPanelBinding((ConstraintLayout) root, button, labelText, progressBar, footerText);
    }

    /**
     * Returns the same ConstraintLayout that was inflated, so callers attach or measure this
     * object and not a copy.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
