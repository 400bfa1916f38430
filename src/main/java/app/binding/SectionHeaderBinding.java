/*
 * Inflates a section header with no parent. The header must contain a title text, a divider and a
 * subtitle text beneath its LinearLayout root, and all three are stored. Lookups run in that
 * order, and the first missing one throws a NullPointerException naming its resource.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SectionHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    private SectionHeaderBinding(LinearLayout rootView, TextView titleText, View divider, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }

    public static SectionHeaderBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent, so its layout_
        // attributes take effect only once a caller adds it to a container.
        View root = inflater.inflate(2131558751, null, false);
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131363315);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363315));
        }
        // The divider is kept as a plain View, so any view class at this ID is accepted without a
        // cast.
        View divider = ViewBindings.findChildViewById(root, 2131363316);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363316));
        }
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131363317);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363317));
        }
        // The cast throws ClassCastException unless the layout's top-level view is a LinearLayout.
        return new SectionHeaderBinding((LinearLayout) root, titleText, divider, subtitleText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
