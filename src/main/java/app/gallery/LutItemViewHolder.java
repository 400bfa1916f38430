package app.gallery;

import android.widget.ImageView;
import android.widget.TextView;

import app.binding.CardItemBinding;

/**
 * Holds the name text and style icon of one LUT card.
 */
public final class LutItemViewHolder extends w1.d1_2 {
    public final TextView nameText;
    public final ImageView colorIcon;

    public LutItemViewHolder(CardItemBinding binding) {
        super(binding.rootLayout);
        this.nameText = binding.title;
        this.colorIcon = binding.icon;
    }
}
