/*
 * Holds a ListItemBinding, using its rootLayout as the item view, so binding code reaches the
 * row's child views through the binding field.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ListItemBinding;

public final class SpinnerViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public SpinnerViewHolder(ListItemBinding listItemBinding) {
        super(listItemBinding.rootLayout);
        this.binding = listItemBinding;
    }
}
