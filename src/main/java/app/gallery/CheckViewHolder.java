package app.gallery;

import android.widget.CheckBox;

import app.binding.CheckBoxBinding;

/**
 * Exposes only the checkbox from the inflated check box binding.
 */
public final class CheckViewHolder extends w1.d1_2 {
    public final CheckBox checkBox;

    public CheckViewHolder(CheckBoxBinding binding) {
        super(binding.root);
        checkBox = binding.checkBox;
    }
}
