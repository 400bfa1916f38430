/*
 * Recycler view holder for a LUT card that keeps the card's title text view and icon image view
 * from its binding, so they can be reused when binding.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.CardItemBinding;

public final class LutItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final ImageView colorIcon;

    public LutItemViewHolder(CardItemBinding binding) {
        super(binding.rootView);
        this.nameText = binding.title;
        this.colorIcon = binding.icon;
    }
}
