/*
 * Recycler view holder that keeps the checkbox from an inflated binding, so adapters can set its
 * state and listener directly when binding.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;

import app.binding.CheckBoxBinding;

public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public CheckBoxViewHolder(CheckBoxBinding binding) {
        super(binding.getRoot());
        this.checkBox = binding.checkBox;
    }
}
