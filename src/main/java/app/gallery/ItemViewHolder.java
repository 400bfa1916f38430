/*
 * Holds the views of one row inflated through LutItemBinding, so adapters can reach them as plain
 * fields.
 */
package app.gallery;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LutItemBinding;

/**
 * ViewHolder for list item.
 *
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder
{
    public final CheckBox checkBox;

    public final ImageView thumbnail;

    public final ImageView badge;

    public final TextView titleText;

    public final ConstraintLayout container;

    /**
     * Constructs a ViewHolder from the item binding.
     *
     * @param itemBinding Binding object for the item.
     */
    public ItemViewHolder(LutItemBinding itemBinding)
    {
        // The binding's root becomes itemView; the other fields point at children of that root,
        // which stay fixed for the holder's lifetime while their contents change with each bind.
        super(itemBinding.root);
        this.container = itemBinding.container;
        this.checkBox = itemBinding.checkBox;
        this.titleText = itemBinding.titleText;
        this.thumbnail = itemBinding.thumbnail;
        this.badge = itemBinding.badge;
    }
}
