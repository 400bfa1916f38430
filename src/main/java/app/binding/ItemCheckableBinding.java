/*
 * Inflates a checkable row whose root is a RelativeLayout. The row must hold a check box, a
 * ConstraintLayout container and two text views beneath that root. All four are required, but the
 * binding keeps only the check box and the two text views alongside the root. A missing view
 * throws a NullPointerException with the resource name, and a root of another type fails at the
 * final cast.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCheckableBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CheckBox checkBox;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * container is passed so that inflate can require it, but no field keeps it.
     */
    private ItemCheckableBinding(RelativeLayout rootView, CheckBox checkBox, ConstraintLayout container, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemCheckableBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent provides layout params only; attachToRoot false means the caller adds the
        // row.
        View root = inflater.inflate(2131558497, parent, false);
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(root, 2131362223);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362223));
        }
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362468);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362468));
        }
        // The title and subtitle use the same IDs that ItemTripleBinding reads as label and value.
        // Each lookup searches only this layout's own tree, so the shared IDs do not clash.
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131363824);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363824));
        }
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131363835);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363835));
        }
        // The cast throws ClassCastException unless the layout's top-level view is a
        // RelativeLayout.
        return new ItemCheckableBinding((RelativeLayout) root, checkBox, container, titleText, subtitleText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
