/*
 * Inflates one date header row, requires its label and check box, and builds the binding only when
 * both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennolor.jp.lumixlab.R;

/**
 * Binding of a date header of the camera's file grids (label_check_item): its label and the check box that selects the group.
 */
public final class LabelCheckItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    @NonNull
    public final CheckBox checkBox;

    private LabelCheckItemBinding(@NonNull ConstraintLayout root, @NonNull TextView label, @NonNull CheckBox checkBox) {
        this.root = root;
        this.label = label;
        this.checkBox = checkBox;
    }

    @NonNull
    public static LabelCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent may be null, and attachToRoot is false, so the row is not added to it.
        View rootView = inflater.inflate(R.layout.label_check_item, parent, false);
        // The first view not found is named in the NullPointerException.
        int id;
        // Each step stores the ID it is about to look up and breaks out of the block on a miss, so
        // the throw after the block names exactly the view that was absent. If the label is found
        // but the check box is not, id ends as the check box's ID.
        missingId: {
            id = R.id.label_check_item_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missingId;

            id = R.id.label_check_item_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) break missingId;

            // Returning from inside the block skips the throw, which can be reached only through a
            // break.
            return new LabelCheckItemBinding((ConstraintLayout) rootView, label, checkBox);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
