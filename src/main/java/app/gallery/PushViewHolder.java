package app.gallery;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ItemDetailBinding;

import w1.d1_2;

/**
 * The fields use other names than the binding views. unreadMark is statusText, titleText is
 * timeText, authorText is titleText and dateText is subtitleText.
 */
public final class PushViewHolder extends d1_2 {

    public final ConstraintLayout root;
    public final TextView unreadMark;
    public final TextView titleText;
    public final TextView authorText;
    public final TextView dateText;
    public final ImageView imageView;

    public PushViewHolder(ItemDetailBinding binding) {
        super(binding.getRoot());
        root = binding.iconLayout;
        unreadMark = binding.statusText;
        titleText = binding.timeText;
        authorText = binding.titleText;
        dateText = binding.subtitleText;
        imageView = binding.iconImage;
    }
}
