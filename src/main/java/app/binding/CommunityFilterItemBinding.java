/*
 * inflate creates community_filter_item without attaching it and hands the root to the
 * constructor, which fills six child fields by findViewById. No field is checked, so a missing id
 * leaves that field null and fails only when a caller uses it.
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
 * One LUT card of the community carousel: title, creator, image, creator head and downloaded mark.
 */
public final class CommunityFilterItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView creatorText;
    public final ImageView urlImage;
    public final ImageView headImage;
    public final ImageView downloadedIcon;
    public final ConstraintLayout containerLayout;

    /**
     * findViewById is generic, so each assignment casts to the field's type; a view of another
     * type, such as containerLayout not being a ConstraintLayout, throws ClassCastException while
     * the binding is built.
     */
    private CommunityFilterItemBinding(LinearLayout root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.community_filter_item_title_text);
        this.creatorText = root.findViewById(R.id.community_filter_item_creator_text);
        this.urlImage = root.findViewById(R.id.community_filter_item_url_image);
        this.headImage = root.findViewById(R.id.community_filter_item_head_image);
        this.downloadedIcon = root.findViewById(R.id.community_filter_item_downloaded_icon);
        this.containerLayout = root.findViewById(R.id.community_filter_item_container_layout);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent only supplies layout parameters, and the root must be a LinearLayout for the cast to
     * succeed.
     */
    public static CommunityFilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new CommunityFilterItemBinding((LinearLayout) inflater.inflate(R.layout.community_filter_item, parent, false));
    }
}
