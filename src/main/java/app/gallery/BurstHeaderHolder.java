/*
 * Holds the title text and group checkbox of a header row, taken from the binding, for
 * BurstAdapter to fill on bind.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import app.binding.LabelCheckItemBinding;

public final class BurstHeaderHolder extends RecyclerView.ViewHolder {
    /**
     * Must equal the view type BurstAdapter returns for header entries.
     */
    public static final int VIEW_TYPE_PARENT = 0;
    public final TextView titleView;
    public final CheckBox checkBox;

    public BurstHeaderHolder(LabelCheckItemBinding binding) {
        super(binding.root);
        this.titleView = binding.label;
        this.checkBox = binding.checkBox;
    }
}
