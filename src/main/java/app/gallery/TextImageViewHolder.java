/*
 * Caches a row's label, icon and divider views from ImageRowBinding. WifiQualityAdapter shows the
 * icon only for the chosen row and hides the last row's divider.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageRowBinding;

public final class TextImageViewHolder extends RecyclerView.ViewHolder {

	public final TextView labelView;

	public final ImageView iconView;

	public final View divider;

	public TextImageViewHolder(ImageRowBinding imageRowBinding) {
		super(imageRowBinding.getRoot());

		this.labelView = imageRowBinding.textView;
		this.iconView = imageRowBinding.imageView;
		this.divider = imageRowBinding.view;
	}
}
