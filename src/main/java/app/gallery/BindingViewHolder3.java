/*
 * View holder for one thumbnail row; it keeps the item binding and hands the binding's root view
 * to RecyclerView as the item view.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThumbnailItemBinding;

public final class BindingViewHolder3 extends RecyclerView.ViewHolder {
	public final ThumbnailItemBinding binding;

	public BindingViewHolder3(ThumbnailItemBinding thumbnailItemBinding) {
		super(thumbnailItemBinding.root);
		this.binding = thumbnailItemBinding;
	}
}
