/*
 * Inflates an edit-field layout and checks that its input, icon, inner layout and two text views
 * all exist. It exposes the root, the input and the icon to callers. The lookups run in a fixed
 * order and stop at the first absent view, whose id is reported in a NullPointerException. The
 * inner layout and the two text views are checked but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText inputEdit;
    public final AppCompatImageView clearIcon;

    private EditTextBinding(ConstraintLayout rootLayout, AppCompatEditText inputEdit,
                            AppCompatImageView clearIcon, ConstraintLayout contentLayout,
                            AppCompatTextView titleText, AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.inputEdit = inputEdit;
        this.clearIcon = clearIcon;
    }

    public static EditTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only provides layout parameters, and the caller is
        // responsible for attaching getRoot().
        View rootView = inflater.inflate(2131558583, parent, false);
        // missingId always holds the id about to be looked up; e.g. if the input and icon are
        // found but 2131363061 is not, that id is reported and the two text views are never
        // searched for.
        int missingId = 2131362535;
        AppCompatEditText inputEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, 2131362535);
        if (inputEdit != null) {
            missingId = 2131362952;
            AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362952);
            if (clearIcon != null) {
                missingId = 2131363061;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363061);
                if (contentLayout != null) {
                    missingId = 2131363861;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363861);
                    if (titleText != null) {
                        missingId = 2131363908;
                        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363908);
                        if (valueText != null) {
                            // The root is cast to ConstraintLayout only after every child is
                            // found, so a root of another type fails with ClassCastException here.
                            return new EditTextBinding((ConstraintLayout) rootView, inputEdit, clearIcon, contentLayout, titleText, valueText);
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here; missingId names the view that was not found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
