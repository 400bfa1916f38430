/*
 * inflate creates burst_item unattached and looks up its twelve child views in a fixed order
 * inside a labeled block. The first lookup that returns null leaves the block with id still set to
 * that view's id, and the throw after the block reports it. Only when all twelve lookups succeed
 * does it return a binding, so every field of a built binding is non-null. Callers read the fields
 * directly to fill a file cell.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennolor.jp.lumixlab.R;

/**
 * Binding of a file cell of the camera's file grids (burst_item): thumbnail, selection, type icons, duration label and marks.
 */
public final class BurstItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout thumbnail;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final ConstraintLayout row;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final ConstraintLayout frame;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final ImageView mark;

    @NonNull
    public final ConstraintLayout footer;

    private BurstItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container, @NonNull ConstraintLayout thumbnail, @NonNull ImageView overlay, @NonNull ConstraintLayout row, @NonNull CheckBox checkBox, @NonNull ImageView icon, @NonNull ImageView lockIcon, @NonNull ConstraintLayout frame, @NonNull TextView label, @NonNull ImageView flag, @NonNull ImageView mark, @NonNull ConstraintLayout footer) {
        this.root = root;
        this.container = container;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.row = row;
        this.checkBox = checkBox;
        this.icon = icon;
        this.lockIcon = lockIcon;
        this.frame = frame;
        this.label = label;
        this.flag = flag;
        this.mark = mark;
        this.footer = footer;
    }

    @NonNull
    public static BurstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.burst_item, parent, false);
        // The first view not found is named in the NullPointerException.
        int id;
        // break missingId skips the remaining lookups and the return and lands on the throw. The
        // normal path leaves through the return, so the throw runs only after a break.
        missingId: {
            id = R.id.burst_item_container;
            // Each lookup searches below rootView. The order matters: if the lock icon is missing,
            // container through icon succeed, id becomes burst_item_lock_icon, the block breaks,
            // and the views after it are never looked up.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;

            id = R.id.burst_item_thumbnail;
            ConstraintLayout thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) break missingId;

            id = R.id.burst_item_overlay;
            ImageView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) break missingId;

            id = R.id.burst_item_row;
            ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
            if (row == null) break missingId;

            id = R.id.burst_item_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) break missingId;

            id = R.id.burst_item_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;

            id = R.id.burst_item_lock_icon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) break missingId;

            id = R.id.burst_item_frame;
            ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) break missingId;

            id = R.id.burst_item_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missingId;

            id = R.id.burst_item_flag;
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) break missingId;

            id = R.id.burst_item_mark;
            ImageView mark = ViewBindings.findChildViewById(rootView, id);
            if (mark == null) break missingId;

            id = R.id.burst_item_footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) break missingId;

            // The cast expects burst_item's top element to be a ConstraintLayout; any other type
            // throws ClassCastException.
            return new BurstItemBinding((ConstraintLayout) rootView, container, thumbnail, overlay, row, checkBox, icon, lockIcon, frame, label, flag, mark, footer);
        }
        // getResourceName returns the full "package:id/name" form, so the message reads like
        // "Missing required view with ID: <package>:id/burst_item_flag".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
