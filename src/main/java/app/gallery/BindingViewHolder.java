/*
 * Row holder for a RecyclerView that keeps the whole inflated OptionCirclesBinding, so adapters
 * can reach any of its views.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.OptionCirclesBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final OptionCirclesBinding binding;

    public BindingViewHolder(OptionCirclesBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
