/*
 * Holds the thumbnail, checkbox and label found by id in a frame row, plus the row view itself.
 * FrameAdapter uses the row view to set its background, alpha and long-click listener.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.R;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final ImageView thumbnail;
    public final CheckBox checkBox;
    public final View root;

    public FrameViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.iv_frame_thumbnail);
        this.checkBox = (CheckBox) view.findViewById(R.id.iv_check_box);
        this.label = (TextView) view.findViewById(R.id.tv_label);
        root = view;
    }
}
