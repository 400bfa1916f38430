/*
 * Wraps the single check box of a segment row so SegmentAdapter3 can set its text, state and
 * listener on each bind.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;

import app.binding.CheckBoxBinding;

public final class CheckBoxViewHolder3 extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public CheckBoxViewHolder3(CheckBoxBinding binding) {
        super(binding.getRoot());
        this.checkBox = binding.checkBox;
    }
}
