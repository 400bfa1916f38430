/*
 * Keeps the check box, label, divider and root layout of one genre check row, copied from the
 * inflated binding so a binder can set them directly.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.GenreCheckItemBinding;

public final class GenreCheckViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public final View divider;

    public final TextView label;

    public final ConstraintLayout rootLayout;

    public GenreCheckViewHolder(GenreCheckItemBinding binding) {
        super(binding.root);
        // rootLayout is the binding's itemLayout, kept apart from the root passed to the
        // superclass as itemView.
        this.rootLayout = binding.itemLayout;
        this.divider = binding.divider;
        this.checkBox = binding.checkBox;
        this.label = binding.labelText;
    }
}
