/*
 * Inflates an edit panel whose LinearLayout root holds a title, a subtitle, a label, a text input
 * and positive and negative buttons, and hands them out as final fields. inflate checks the six
 * children in a set order: input, label, positive, negative, title, subtitle. It throws naming the
 * first id it cannot find. A caller therefore either gets a binding with every field non-null or
 * an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class EditPanelBinding implements ViewBinding
{

    public final Button negativeButton;
    public final Button positiveButton;
    public final LinearLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final EditText input;
    public final TextView label;

    /**
     * The parameter order differs from the field order, and inflate passes the views by position.
     * Reordering these parameters without changing the call would swap same-typed views, such as
     * the two buttons or the three text views.
     */
    private EditPanelBinding(LinearLayout root, EditText input, TextView label, Button positiveButton, Button negativeButton,
            TextView titleView, TextView subtitleView) {
        this.root = root;
        this.input = input;
        this.label = label;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static EditPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup parent) {
        // The panel is inflated detached; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.view_panel_edit, parent, false);
        // viewId tracks the id of the latest lookup so the throw below can name the missing one,
        // for example the subtitleView id when only that view is absent.
        int viewId;
        viewId = R.id.inputView;
        EditText inputView = ViewBindings.findChildViewById(root, viewId);
        if (inputView != null) {
            viewId = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(root, viewId);
            if (labelView != null) {
                viewId = R.id.positiveButton;
                Button positiveButton = ViewBindings.findChildViewById(root, viewId);
                if (positiveButton != null) {
                    viewId = R.id.negativeButton;
                    Button negativeButton = ViewBindings.findChildViewById(root, viewId);
                    if (negativeButton != null) {
                        viewId = R.id.titleView;
                        TextView titleView = ViewBindings.findChildViewById(root, viewId);
                        if (titleView != null) {
                            viewId = R.id.subtitleView;
                            TextView subtitleView = ViewBindings.findChildViewById(root, viewId);
                            if (subtitleView != null) {
                                return new EditPanelBinding(
                                        (LinearLayout) root,
                                        inputView,
                                        labelView,
                                        positiveButton,
                                        negativeButton,
                                        titleView,
                                        subtitleView
                                );
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources()
                        .getResourceName(viewId))
        );
    }

}
