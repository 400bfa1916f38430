/*
 * Inflates a footer row that must contain a button and three text views beneath its root, looked
 * up in that order, and keeps only the root and the button. The first missing view throws a
 * NullPointerException naming its resource, and a root that is not a ConstraintLayout throws
 * ClassCastException at the final cast.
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

public final class ItemFooterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button actionButton;

    /**
     * The three text view parameters carry what inflate checked, but none is stored, so callers
     * can reach them only by searching the root themselves.
     */
    private ItemFooterBinding(ConstraintLayout rootView, Button actionButton, TextView titleText, TextView subtitleText, TextView statusText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public static ItemFooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params and attachToRoot false leaves attaching to the caller.
        View root = inflater.inflate(2131558554, parent, false);
        Button actionButton = (Button) ViewBindings.findChildViewById(root, 2131363991);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363991));
        }
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131363992);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363992));
        }
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131363993);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363993));
        }
        TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131363994);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363994));
        }
        // Arguments are passed in parameter order: button first, then title, subtitle and status.
        return new ItemFooterBinding((ConstraintLayout) root, actionButton, titleText, subtitleText, statusText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
