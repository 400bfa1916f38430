package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.R;

/**
 * ViewHolder for {@link TemplateOptionAdapter}.
 * Provides UI bindings for options shown as an icon with text.
 */

public final class IconTextViewHolder extends RecyclerView.ViewHolder
{

    /** Template icon */
    public final ImageView icon;

    /** Text label */
    public final TextView label;

    /**
     * Constructs a new ViewHolder.
     *
     * @param itemView template item view using text-with-icon layout
     */
    public IconTextViewHolder(View itemView)
    {
        // Both ids must exist in the inflated layout. findViewById returns null otherwise, and
        // binding would fail when it uses these views.
        super(itemView);
        icon = itemView.findViewById(R.id.template_option_item_icon);
        label = itemView.findViewById(R.id.template_option_item_text);
    }
}
