/*
 * Inflates one card layout detached from the parent. In the constructor it looks up seven child
 * views by id under the LinearLayout root. Lookups are unchecked: an absent id leaves that field
 * null, and a view whose class differs from the field's type fails with ClassCastException at
 * construction.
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
 * One LUT card of the community lists: title, creator, image, creator head and downloaded mark.
 */
public final class FilterItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView creatorNameView;
    public final ImageView thumbnailView;
    public final ImageView headIconView;
    public final ImageView downloadedBadge;
    public final ConstraintLayout creatorLayout;

    private FilterItemBinding(LinearLayout root) {
        this.root = root;
        // container and creatorLayout are assigned to ConstraintLayout fields, so the views
        // carrying those ids must be ConstraintLayouts.
        this.container = root.findViewById(R.id.filter_item_container);
        this.titleView = root.findViewById(R.id.filter_item_title_view);
        this.creatorNameView = root.findViewById(R.id.filter_item_creator_name_view);
        this.thumbnailView = root.findViewById(R.id.filter_item_thumbnail_view);
        this.headIconView = root.findViewById(R.id.filter_item_head_icon_view);
        this.downloadedBadge = root.findViewById(R.id.filter_item_downloaded_badge);
        this.creatorLayout = root.findViewById(R.id.filter_item_creator_layout);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the card itself.
        return new FilterItemBinding((LinearLayout) inflater.inflate(R.layout.filter_item, parent, false));
    }
}
