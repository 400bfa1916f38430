package app.gallery;

import android.widget.TextView;

import app.binding.TitleItemBinding;

/**
 * Row holding only a title text taken from the binding.
 */
public final class TitleViewHolder2 extends w1.d1_2 {
    public final TextView titleText;

    public TitleViewHolder2(TitleItemBinding binding) {
        super(binding.root);
        this.titleText = binding.titleText;
    }
}
