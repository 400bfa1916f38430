/*
 * Inflates one grid cell and looks up its nine child views once, so binding a cell to a picture
 * needs no further searching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * One picture cell of the transfer gallery grid: thumbnail, icons, label and share button.
 */
public final class ItemPhotoBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout container;
    public final ConstraintLayout detailLayout;
    public final ImageView iconView;
    public final ImageView thumbnailView;
    public final ImageView actionView;
    public final ImageView badgeView;
    public final ConstraintLayout contentLayout;
    public final TextView labelView;
    public final ImageView shareButton;

    private ItemPhotoBinding(LinearLayout root) {
        this.root = root;
        // The cell nests layouts (container, detail and content) inside the root, and each lookup
        // searches the whole cell tree. These IDs must therefore be unique within it for each
        // field to get the intended view.
        this.container = root.findViewById(R.id.item_photo_container);
        this.detailLayout = root.findViewById(R.id.item_photo_detail_layout);
        this.iconView = root.findViewById(R.id.item_photo_icon_view);
        this.thumbnailView = root.findViewById(R.id.item_photo_thumbnail_view);
        this.actionView = root.findViewById(R.id.item_photo_action_view);
        this.badgeView = root.findViewById(R.id.item_photo_badge_view);
        this.contentLayout = root.findViewById(R.id.item_photo_content_layout);
        this.labelView = root.findViewById(R.id.item_photo_label_view);
        // None of the results is checked, so an ID missing from the layout leaves that field null
        // instead of failing here.
        this.shareButton = root.findViewById(R.id.item_photo_share_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cell is created with parent's layout params but left unattached, the usual form for
        // list cells; the root must be a LinearLayout.
        return new ItemPhotoBinding((LinearLayout) inflater.inflate(R.layout.item_photo, parent, false));
    }
}
