package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.R;

/**
 * Holds a thumbnail option of the frame screen: the image, the overlay over it and the mark shown
 * on the recommended item.
 */
public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final View overlay;
    public final ImageView selectedMark;

    public ThumbnailViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.template_option_item_image);
        overlay = view.findViewById(R.id.template_option_item_overlay);
        selectedMark = view.findViewById(R.id.template_option_item_selected);
    }
}
