/*
 * A view holder for one light slider row that keeps the inflated binding, whose root becomes the
 * item view. It also has mutable timestamp and dragging fields, which start at 0 and false.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.SeekBarBinding2;

/** Holder for Light Tool View in List */
public final class LightToolViewHolder2 extends RecyclerView.ViewHolder {

    public long timestamp;
    public final SeekBarBinding2 binding;

    public boolean dragging = false;

    public LightToolViewHolder2(SeekBarBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
