package app.gallery;

import app.binding.LoadingItemBinding;

/**
 * Holder with no fields; the row is only the inflated loading layout.
 */
public final class LoadingViewHolder extends w1.d1_2 {
    public LoadingViewHolder(LoadingItemBinding binding) {
        super(binding.root);
    }
}
