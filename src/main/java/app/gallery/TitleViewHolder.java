/*
 * Row holder for a RecyclerView that exposes the title TextView of a TitleItemBinding.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import app.binding.TitleItemBinding;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public TitleViewHolder(TitleItemBinding binding) {
        super(binding.root);
        titleText = binding.titleText;
    }
}
