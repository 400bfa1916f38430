/*
 * Binds an already inflated title bar whose root is a ConstraintLayout. The constructor looks up
 * its six child views by id once and keeps them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The included title bar of the community LUT list: back and filter buttons, the title, and the
 * badge with the count of chosen filters.
 */
public final class CropFooterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView titleText;
    public final View filterButton;
    public final View emptyLabel;
    public final View countBadge;
    public final TextView countText;

    private CropFooterBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById is generic, so each assignment casts to the field's type. An absent id just
        // leaves the field null, because nothing checks it.
        this.backButton = root.findViewById(R.id.crop_footer_back_button);
        this.titleText = root.findViewById(R.id.crop_footer_title_text);
        this.filterButton = root.findViewById(R.id.crop_footer_filter_button);
        this.emptyLabel = root.findViewById(R.id.crop_footer_empty_label);
        this.countBadge = root.findViewById(R.id.crop_footer_count_badge);
        this.countText = root.findViewById(R.id.crop_footer_count_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Nothing is inflated here. rootView must be the bar's own root, or the ConstraintLayout cast
     * throws ClassCastException.
     */
    public static CropFooterBinding bind(View rootView) {
        return new CropFooterBinding((ConstraintLayout) rootView);
    }
}
