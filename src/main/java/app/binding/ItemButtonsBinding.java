/*
 * Inflates a layout that must contain two text views and a button beneath its root, and keeps only
 * the root and the button in fields. Lookups run label, value, then button, and the first missing
 * one throws a NullPointerException naming its resource.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button actionButton;

    /**
     * label and value are accepted so that inflate can require them, but this binding exposes
     * neither; callers reach them only through the root.
     */
    private ItemButtonsBinding(ConstraintLayout rootView, TextView label, TextView value, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public static ItemButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent provides layout params while attachToRoot false leaves attaching the root to
        // the caller.
        View root = inflater.inflate(2131558553, parent, false);
        TextView label = (TextView) ViewBindings.findChildViewById(root, 2131361983);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131361983));
        }
        TextView value = (TextView) ViewBindings.findChildViewById(root, 2131361984);
        if (value == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131361984));
        }
        Button actionButton = (Button) ViewBindings.findChildViewById(root, 2131362034);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362034));
        }
        // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
        return new ItemButtonsBinding((ConstraintLayout) root, label, value, actionButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
