/*
 * Holds the CheckBox from a CheckBoxBinding, using the binding root as the holder's item view.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;

import app.binding.CheckBoxBinding;

public final class CheckBoxViewHolder2 extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public CheckBoxViewHolder2(CheckBoxBinding checkBoxBinding) {
        super(checkBoxBinding.getRoot());
        this.checkBox = checkBoxBinding.checkBox;
    }
}
