/*
 * inflate creates community_lut_item without attaching it, and the constructor looks up five child
 * views by id. Nothing is checked, so a missing id leaves its field null until a caller uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * One LUT row of the community top list: thumbnail, downloaded mark, creator, title and rank.
 */
public final class CommunityLutItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView thumbnailImage;
    public final ImageView downloadImage;
    public final TextView creatorText;
    public final TextView titleText;
    public final TextView indexText;

    /**
     * Each findViewById result is cast to its field's type, so a view of another type throws
     * ClassCastException here.
     */
    private CommunityLutItemBinding(LinearLayout root) {
        this.root = root;
        this.thumbnailImage = root.findViewById(R.id.community_lut_item_thumbnail_image);
        this.downloadImage = root.findViewById(R.id.community_lut_item_download_image);
        this.creatorText = root.findViewById(R.id.community_lut_item_creator_text);
        this.titleText = root.findViewById(R.id.community_lut_item_title_text);
        this.indexText = root.findViewById(R.id.community_lut_item_index_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent only gives layout parameters; the inflated root must be a LinearLayout.
     */
    public static CommunityLutItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new CommunityLutItemBinding((LinearLayout) inflater.inflate(R.layout.community_lut_item, parent, false));
    }
}
