/*
 * Creates or binds one tool row. inflate builds the row without attaching it to parent and hands
 * it to bind. bind looks up the click area, icon, badge and title in order and passes them to the
 * private constructor. The first id that comes back null ends the lookups with a
 * NullPointerException naming that resource, so a returned binding has all five fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of one editing tool row (edit_tool_item): the clickable area, its icon, the changed badge and the title.
 */
public final class EditToolItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View clickArea;
    @NonNull
    public final View icon;
    @NonNull
    public final View badge;
    @NonNull
    public final TextView title;

    private EditToolItemBinding(@NonNull LinearLayout root, @NonNull View clickArea, @NonNull View icon, @NonNull View badge, @NonNull TextView title) {
        this.root = root;
        this.clickArea = clickArea;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
    }

    /**
     * parent only lends layout parameters because attachToRoot is false, so the caller must add
     * the row.
     */
    @NonNull
    public static EditToolItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.edit_tool_item, parent, false));
    }

    @NonNull
    public static EditToolItemBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves the block at the throw, with id still holding the lookup that failed.
        missingId: {
            id = R.id.edit_tool_click_area;
            View clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) break missingId;
            id = R.id.edit_tool_icon;
            View icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = R.id.edit_tool_badge;
            View badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) break missingId;
            id = R.id.edit_tool_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            return new EditToolItemBinding((LinearLayout) rootView, clickArea, icon, badge, title);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
