package app.gallery;

import app.binding.PlaceholderItemBinding;

/**
 * Holder with no fields; the row is only the inflated layout.
 */
public final class PlaceholderViewHolder extends w1.d1_2 {
    public PlaceholderViewHolder(PlaceholderItemBinding binding) {
        super(binding.root);
    }
}
