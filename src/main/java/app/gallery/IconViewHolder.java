/*
 * Takes the five views of a row from its IconItemBinding once, when the holder is created, so
 * every later bind of that row reuses the same references.
 */
package app.gallery;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconItemBinding;

/**
 * Caches the views of one camera row of DeviceListAdapter.
 */
public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView icon;
    public final ImageView badge;
    public final ImageView checkBox;
    public final ImageView burstIcon;

    public IconViewHolder(IconItemBinding binding) {
        // The row's itemView is the binding's root, so the holder owns the whole layout that was
        // inflated for it.
        super(binding.root);
        this.titleText = binding.titleText;
        this.icon = binding.icon;
        this.badge = binding.badge;
        this.checkBox = binding.checkBox;
        this.burstIcon = binding.burstIcon;
    }
}
