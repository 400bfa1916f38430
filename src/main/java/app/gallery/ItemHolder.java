package app.gallery;

import app.binding.ImageTextCardBinding;

import w1.d1_2;

/**
 * Keeps the whole binding rather than separate view fields.
 */
public final class ItemHolder extends d1_2 {
    public final ImageTextCardBinding binding;

    public ItemHolder(ImageTextCardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
