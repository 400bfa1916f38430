package app.gallery;

import app.binding.OptionCirclesBinding;

/**
 * Keeps the whole option binding so the adapter can reach any of its views.
 */
public final class BindingViewHolder extends w1.d1_2 {
    public final OptionCirclesBinding binding;

    public BindingViewHolder(OptionCirclesBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
