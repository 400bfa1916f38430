package app.gallery;

import android.widget.CheckBox;

import app.binding.CheckBoxBinding;

public final class CheckBoxViewHolder3 extends w1.d1_2 {
    public final CheckBox checkBox;

    /**
     * Passes the binding root to the base constructor and keeps only the check box.
     */
    public CheckBoxViewHolder3(CheckBoxBinding binding) {
        super(binding.root);
        this.checkBox = binding.checkBox;
    }
}
