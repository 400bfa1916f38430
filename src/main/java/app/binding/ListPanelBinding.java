/*
 * Inflates a list panel with no parent. The panel must contain a button, an icon, a RecyclerView
 * and a divider beneath its RelativeLayout root, and all four are stored. Lookups run in that
 * order, and the first missing one throws a NullPointerException with its resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding implements ViewBinding {
    public final Button button;
    public final RelativeLayout rootView;
    public final RelativeLayout content;
    /**
     * Typed as a plain View, so any view class may sit at this ID and no cast is made.
     */
    public final View divider;
    public final ImageView icon;
    /**
     * Only the view itself is exposed; nothing here sets an adapter or a layout manager on it.
     */
    public final RecyclerView recyclerView;

    private ListPanelBinding(RelativeLayout rootView, Button button, ImageView icon, RecyclerView recyclerView, View divider, RelativeLayout content) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.content = content;
    }

    public static ListPanelBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params come from a parent, so the root's layout_ attributes
        // apply only after a caller adds it to a container.
        View root = inflater.inflate(2131558752, null, false);
        Button button = (Button) ViewBindings.findChildViewById(root, 2131362316);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362316));
        }
        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, 2131362317);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362317));
        }
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131362318);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362318));
        }
        View divider = ViewBindings.findChildViewById(root, 2131362319);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362319));
        }
        // The root layout doubles as the content container
        return new ListPanelBinding((RelativeLayout) root, button, icon, recyclerView, divider, (RelativeLayout) root);
    }

    /**
     * Returns the same object that the content field holds.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
