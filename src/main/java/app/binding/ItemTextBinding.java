/*
 * Inflates a one-text row and requires its single text view. A missing view throws a
 * NullPointerException naming the resource, and a root that is not a ConstraintLayout fails at the
 * cast.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;

    private ItemTextBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static ItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558496, parent, false);
        // This ID is also the subtitle in ItemCheckableBinding and the value in ItemTripleBinding;
        // the lookup searches only this inflated tree, so the shared ID does not clash.
        TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131363835);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363835));
        }
        return new ItemTextBinding((ConstraintLayout) root, textView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
