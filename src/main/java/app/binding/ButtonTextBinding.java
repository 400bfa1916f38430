/*
 * Inflates a layout whose root is a LinearLayout holding a button and a text view, and exposes
 * those three views as final fields. inflate is the only way to build an instance. It looks up
 * each required child by id and stops at the first one that is missing. It then either returns the
 * binding or throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class ButtonTextBinding implements ViewBinding
{

    public final Button button;
    public final LinearLayout root;
    public final TextView textView;
    private ButtonTextBinding(
            LinearLayout root,
            Button button,
            TextView textView) {
        this.root = root;
        this.button = button;
        this.textView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ButtonTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the new view is not added to parent; parent, which may be
        // null, only informs the layout parameters.
        View root = inflater.inflate(R.layout.view_panel_button, parent, false);
        int viewId;
        viewId = R.id.collapseButton;
        Button collapseButton = ViewBindings.findChildViewById(root, viewId);
        if (collapseButton != null) {
            viewId = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(root, viewId);
            if (textView != null) {
                return new ButtonTextBinding(
                        (LinearLayout) root,
                        collapseButton,
                        textView
                );
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources()
                        .getResourceName(viewId))
        );
    }

}
