package app.gallery;

import app.binding.ListItemBinding;

/**
 * Holds the list item binding. Its root layout is the item view.
 */
public final class SpinnerViewHolder extends w1.d1_2 {
    public final ListItemBinding binding;

    public SpinnerViewHolder(ListItemBinding listItemBinding) {
        super(listItemBinding.rootLayout);
        this.binding = listItemBinding;
    }
}
