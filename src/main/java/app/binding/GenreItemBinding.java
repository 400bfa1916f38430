/*
 * Inflates one genre card and keeps its image, title and subtitle views for the code that fills
 * the card.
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
 * One genre card of the community screen: image, title and subtitle.
 */
public final class GenreItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView avatarImage;

    private GenreItemBinding(LinearLayout root) {
        this.root = root;
        // Each view is looked up once per card; an ID absent from the layout leaves its field
        // null, since findViewById returns null in that case.
        this.titleText = root.findViewById(R.id.genre_item_title_text);
        this.subtitleText = root.findViewById(R.id.genre_item_subtitle_text);
        this.avatarImage = root.findViewById(R.id.genre_item_avatar_image);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static GenreItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Casts the inflated root to LinearLayout and leaves it unattached, so the caller adds it.
        return new GenreItemBinding((LinearLayout) inflater.inflate(R.layout.genre_item, parent, false));
    }
}
