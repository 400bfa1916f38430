package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.R;

import w1.d1_2;

/**
 * Looks up thumbnail and label by id once, at construction, so binds reuse them.
 */
public final class ThumbnailHolder extends d1_2 {
    public final ImageView thumbnail;
    public final TextView label;

    public ThumbnailHolder(View itemView) {
        super(itemView);

        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        this.label = (TextView) itemView.findViewById(R.id.label);
    }
}
