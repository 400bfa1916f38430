/*
 * Row holder for a RecyclerView that exposes only the CheckBox from a CheckBoxBinding.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;

import app.binding.CheckBoxBinding;

public final class CheckViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public CheckViewHolder(CheckBoxBinding binding) {
        super(binding.getRoot());
        checkBox = binding.checkBox;
    }
}
