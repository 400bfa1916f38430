/*
 * Inflates a row with a RelativeLayout root and requires three text views, label, value and unit,
 * looked up in that order. The first missing one throws a NullPointerException naming its
 * resource, and a root of another type fails at the final cast.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemTripleBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView labelText;
    public final TextView unitText;
    public final TextView valueText;

    /**
     * Parameters run label, value, unit while the fields are declared label, unit, value; inflate
     * passes the views in parameter order.
     */
    private ItemTripleBinding(RelativeLayout rootView, TextView label, TextView value, TextView unit) {
        this.rootView = rootView;
        this.labelText = label;
        this.valueText = value;
        this.unitText = unit;
    }

    public static ItemTripleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params while attachToRoot false leaves adding the row to the
        // caller.
        View root = inflater.inflate(2131558498, parent, false);
        TextView label = (TextView) ViewBindings.findChildViewById(root, 2131363824);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363824));
        }
        TextView value = (TextView) ViewBindings.findChildViewById(root, 2131363835);
        if (value == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363835));
        }
        TextView unit = (TextView) ViewBindings.findChildViewById(root, 2131363836);
        if (unit == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363836));
        }
        // The cast throws ClassCastException unless the root is a RelativeLayout.
        return new ItemTripleBinding((RelativeLayout) root, label, value, unit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
