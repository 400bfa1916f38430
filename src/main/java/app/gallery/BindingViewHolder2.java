/*
 * Wraps a split-tone seek bar binding as a RecyclerView row, with a last id and a bound flag for
 * callers.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.SplitToneSeekBinding;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder {
    public long lastId;
    public boolean bound = false;
    public final SplitToneSeekBinding binding;

    public BindingViewHolder2(SplitToneSeekBinding s) {
        super(s.getRoot());
        binding = s;
    }
}
