package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SeekBarTextBinding;

/**
 * A detail tool row. bound is set while a press started on the slider's thumb; itemId holds the
 * time of the last release there (ThumbTouchListener2 resets the row on a second tap within 250 ms).
 */
public final class EditingToolViewHolder extends RecyclerView.ViewHolder {
    public final SeekBarTextBinding binding;
    public boolean bound;
    public long itemId;

    public EditingToolViewHolder(SeekBarTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
