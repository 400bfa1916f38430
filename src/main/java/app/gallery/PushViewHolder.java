/*
 * Holds one push row's views under clearer names: labelText is the unread mark, and the first,
 * second and third texts are the title, author and date.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ItemDetailBinding;

public final class PushViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintLayout root;
    public final TextView unreadMark;
    public final TextView titleText;
    public final TextView authorText;
    public final TextView dateText;
    public final ImageView imageView;

    /**
     * Looks the views up once here so every bind can reuse them.
     */
    public PushViewHolder(ItemDetailBinding binding) {
        super(binding.getRoot());
        root = binding.container;
        unreadMark = binding.labelText;
        titleText = binding.firstText;
        authorText = binding.secondText;
        dateText = binding.thirdText;
        imageView = binding.imageView;
    }
}
