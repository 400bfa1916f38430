/*
 * Keeps the inflated card binding so bind code can reach its views, and uses the binding's root as
 * the item view.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ImageTextCardBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageTextCardBinding binding;

    public ItemHolder(ImageTextCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
