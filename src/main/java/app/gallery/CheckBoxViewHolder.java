package app.gallery;

import android.widget.CheckBox;

import app.binding.CheckBoxBinding;

/**
 * Holds the single check box of one row.
 */
public final class CheckBoxViewHolder extends w1.d1_2 {
    public final CheckBox checkBox;

    public CheckBoxViewHolder(CheckBoxBinding binding) {
        super(binding.root);
        this.checkBox = binding.checkBox;
    }
}
