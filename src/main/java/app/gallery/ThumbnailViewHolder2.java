/*
 * Holds the label, icon, divider and overlay of a thumbnail row, copied from the binding under
 * different names so a binder can set them directly.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ThumbnailItemBinding;

public final class ThumbnailViewHolder2 extends RecyclerView.ViewHolder {
    public final View divider;

    public final ImageView image;

    public final TextView label;

    public final RelativeLayout rootLayout;

    public ThumbnailViewHolder2(ThumbnailItemBinding binding) {
        super(binding.root);
        // rootLayout is the overlay view and divider is bottomBar, so binders that use these
        // fields change those views.
        this.rootLayout = binding.overlay;
        this.label = binding.label;
        this.image = binding.icon;
        this.divider = binding.bottomBar;
    }
}
