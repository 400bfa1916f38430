/*
 * Inflates a row layout that must hold a button and a text view beneath its root, and exposes only
 * the root and the button. A missing view throws a NullPointerException carrying its resource
 * name, so a broken layout fails at inflation rather than at first use.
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

public final class ButtonRowBinding implements ViewBinding {
    public final Button button;
    public final ConstraintLayout rootView;

    /**
     * The text view argument is passed so inflate can require it, but it is not kept in a field.
     */
    private ButtonRowBinding(ConstraintLayout rootView, Button button, TextView textView) {
        this.rootView = rootView;
        this.button = button;
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params while attachToRoot false leaves adding the row to the
        // caller.
        View root = inflater.inflate(2131558556, parent, false);
        Button button = (Button) ViewBindings.findChildViewById(root, 2131363998);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363998));
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131363999);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363999));
        }
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ButtonRowBinding((ConstraintLayout) root, button, textView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
