package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.LoadingItemBinding;

/**
 * Holder with no fields; the row is only the inflated loading layout.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(LoadingItemBinding binding) {
        super(binding.root);
    }
}
