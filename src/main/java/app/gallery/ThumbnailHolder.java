/*
 * Looks up the thumbnail image and label views once, when the holder is created, so binds can set
 * them without repeated findViewById calls.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.R;

public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView label;

    public ThumbnailHolder(View itemView) {
        super(itemView);

        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        this.label = (TextView) itemView.findViewById(R.id.label);
    }
}
