/*
 * Inflates a layout with no parent and binds its single TextView. The ConstraintLayout root is
 * exposed as both rootLayout and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final TextView messageText;

    private SingleTextBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    public static SingleTextBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no container layout parameters, and attachToRoot false
        // leaves it detached for the caller to add.
        View rootView = inflater.inflate(2131558776, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // With only one required child, its id is used directly in the failure path instead of a
        // tracking variable.
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, 2131362360);
        if (messageText != null) {
            return new SingleTextBinding(rootLayout, rootLayout, messageText);
        }
        // Reached when the text view is absent; its resource name goes into the message.
        String resourceName = rootView.getResources().getResourceName(2131362360);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
