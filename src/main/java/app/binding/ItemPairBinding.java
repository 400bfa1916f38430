/*
 * Binds an existing ConstraintLayout with two required text views and three further views. bind
 * checks only the label and value. The constructor then looks up a close button, a title text and
 * a selection bar through R.id constants without null checks, so those three fields can be null
 * when the layout lacks them. rootView and root refer to the same object.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemPairBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView labelText;
    public final TextView valueText;
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final TextView titleText;
    public final ConstraintLayout selectionBar;

    private ItemPairBinding(ConstraintLayout rootView, TextView label, TextView value) {
        this.rootView = rootView;
        this.labelText = label;
        this.valueText = value;
        this.root = rootView;
        // findChildViewById has a generic return type, so no cast is written; a view of the wrong
        // type at one of these IDs surfaces as ClassCastException on assignment.
        this.closeButton = ViewBindings.findChildViewById(rootView, com.zennolor.jp.lumixlab.R.id.item_pair_close_button);
        this.titleText = ViewBindings.findChildViewById(rootView, com.zennolor.jp.lumixlab.R.id.item_pair_title_text);
        this.selectionBar = ViewBindings.findChildViewById(rootView, com.zennolor.jp.lumixlab.R.id.item_pair_selection_bar);
    }

    /**
     * Only label and value are required; a missing one throws a NullPointerException with its
     * resource name, before the constructor does its extra lookups.
     */
    public static ItemPairBinding bind(View root) {
        TextView label = (TextView) ViewBindings.findChildViewById(root, 2131362719);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362719));
        }
        TextView value = (TextView) ViewBindings.findChildViewById(root, 2131362728);
        if (value == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362728));
        }
        return new ItemPairBinding((ConstraintLayout) root, label, value);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
