/*
 * Wraps the placeholder item layout's root as a list row; it keeps no view references, so there is
 * nothing to bind.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.PlaceholderItemBinding;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(PlaceholderItemBinding binding) {
        super(binding.root);
    }
}
