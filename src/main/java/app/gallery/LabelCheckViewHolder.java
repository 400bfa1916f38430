/*
 * Keeps references to the label and check box of one row, taken from the binding once so bind code
 * can reach them directly.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import app.binding.LabelCheckItemBinding;

public final class LabelCheckViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final TextView label;
    public final CheckBox checkBox;

    public LabelCheckViewHolder(LabelCheckItemBinding binding) {
        super(binding.root);
        this.label = binding.label;
        this.checkBox = binding.checkBox;
    }
}
