/*
 * Looks up the reel item's image, overlay and delete button once, when the holder is created, so
 * ImageSlotAdapter can change them on each bind without calling findViewById again.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zennolor.jp.lumixlab.R;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final View overlay;
    public final ImageView deleteButton;

    public ItemViewHolder2(ImageSlotAdapter imageSlotAdapter, View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.imageview_image);
        this.overlay = view.findViewById(R.id.view_overlay);
        this.deleteButton = (ImageView) view.findViewById(R.id.button_delete);
    }
}
