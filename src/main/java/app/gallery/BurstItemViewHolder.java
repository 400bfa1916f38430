/*
 * Holds direct references to twelve views of one burst item, copied out of the binding once at
 * construction so bind and click code can reach them without lookups.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BurstItemBinding;

public final class BurstItemViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout container;
    public final ImageView overlay;
    public final ConstraintLayout thumbnail;
    public final CheckBox checkBox;
    public final ConstraintLayout row;
    public final ImageView icon;
    public final ImageView lockIcon;
    public final ConstraintLayout frame;
    public final TextView label;
    public final ImageView flag;
    public final ImageView mark;
    public final ConstraintLayout footer;

    public BurstItemViewHolder(BurstItemBinding binding) {
        // The binding's root becomes itemView, the view RecyclerView measures, recycles and
        // attaches; the fields below only point at its children.
        super(binding.root);
        this.container = binding.container;
        this.overlay = binding.overlay;
        this.thumbnail = binding.thumbnail;
        // ItemClickListener3 reads this box's current state to work out the toggled value it
        // passes to BurstAdapter.toggleChild.
        this.checkBox = binding.checkBox;
        this.row = binding.row;
        this.icon = binding.icon;
        this.lockIcon = binding.lockIcon;
        this.frame = binding.frame;
        this.label = binding.label;
        this.flag = binding.flag;
        this.mark = binding.mark;
        this.footer = binding.footer;
    }
}
