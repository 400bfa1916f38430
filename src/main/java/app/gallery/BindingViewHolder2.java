package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.SplitToneItemBinding;

/**
 * Keeps the binding so listeners such as SplitToneSeekListener can reach seekBar and valueText.
 */
public final class BindingViewHolder2 extends RecyclerView.ViewHolder {
    public long lastId;
    public boolean bound = false;
    public final SplitToneItemBinding binding;

    public BindingViewHolder2(SplitToneItemBinding s) {
        super(s.getRoot());
        binding = s;
    }
}
