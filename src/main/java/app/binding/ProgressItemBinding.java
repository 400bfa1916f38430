/*
 * Inflates a progress row and requires four views beneath the root, looked up in this order: a
 * progress bar, a status text, a button and a footer text. The binding keeps all of them except
 * the footer text. The first missing view throws a NullPointerException naming its resource, and a
 * root that is not a ConstraintLayout throws ClassCastException at the final cast.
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

public final class ProgressItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button actionButton;
    public final ProgressBar progressBar;
    public final TextView statusText;

    /**
     * Parameters follow the lookup order; footerText is required by inflate but no field keeps it,
     * so callers can reach it only through the root.
     */
    private ProgressItemBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView statusText, Button actionButton, TextView footerText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.statusText = statusText;
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params while attachToRoot false leaves attaching the row to
        // the caller.
        View root = inflater.inflate(2131558499, parent, false);
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, 2131362410);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362410));
        }
        TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131362411);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362411));
        }
        Button actionButton = (Button) ViewBindings.findChildViewById(root, 2131363728);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363728));
        }
        TextView footerText = (TextView) ViewBindings.findChildViewById(root, 2131363730);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363730));
        }
        // Arguments go in lookup order: progress bar, status text, button, footer text.
        return new ProgressItemBinding((ConstraintLayout) root, progressBar, statusText, actionButton, footerText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
