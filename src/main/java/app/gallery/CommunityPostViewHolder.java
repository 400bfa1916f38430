/*
 * Caches the views of one photo post row from its ItemPhotoBinding, so an adapter reaches them
 * through fields instead of looking them up on each bind.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ItemPhotoBinding;

public final class CommunityPostViewHolder extends RecyclerView.ViewHolder {
    public final ImageView actionView;
    public final ImageView badgeView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout container;
    public final ConstraintLayout detailLayout;
    public final ImageView iconView;
    public final TextView labelView;
    public final ImageView shareButton;
    public final ImageView thumbnailView;

    /**
     * Each field is assigned from the binding view of the same name, so renaming a view in the
     * layout means updating this constructor to match.
     */
    public CommunityPostViewHolder(ItemPhotoBinding itemPhotoBinding) {
        super(itemPhotoBinding.root);
        this.container = itemPhotoBinding.container;
        this.detailLayout = itemPhotoBinding.detailLayout;
        this.iconView = itemPhotoBinding.iconView;
        this.thumbnailView = itemPhotoBinding.thumbnailView;
        this.actionView = itemPhotoBinding.actionView;
        this.badgeView = itemPhotoBinding.badgeView;
        this.contentLayout = itemPhotoBinding.contentLayout;
        this.labelView = itemPhotoBinding.labelView;
        this.shareButton = itemPhotoBinding.shareButton;
    }
}
