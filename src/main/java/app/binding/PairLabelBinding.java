/*
 * Binds an existing ConstraintLayout and requires two text views under it. The view at the first
 * ID is exposed as closeButton and the view at the second as countText, and both are TextView. A
 * missing one throws a NullPointerException naming its resource.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PairLabelBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Holds the view passed in as label, which is a TextView.
     */
    public final TextView closeButton;
    public final TextView countText;

    private PairLabelBinding(ConstraintLayout root, TextView label, TextView value) {
        this.root = root;
        this.closeButton = label;
        this.countText = value;
    }

    /**
     * Nothing is inflated or attached; the caller keeps ownership of the view, and a root that is
     * not a ConstraintLayout throws ClassCastException.
     */
    public static PairLabelBinding bind(View root) {
        TextView label = (TextView) ViewBindings.findChildViewById(root, 2131363117);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363117));
        }
        TextView value = (TextView) ViewBindings.findChildViewById(root, 2131363118);
        if (value == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363118));
        }
        return new PairLabelBinding((ConstraintLayout) root, label, value);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
