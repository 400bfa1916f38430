package app.gallery;

import app.binding.SplitToneItemBinding;

import w1.d1_2;

/**
 * Keeps the binding so listeners such as SplitToneSeekListener can reach seekBar and valueText.
 */
public final class BindingViewHolder2 extends d1_2 {
    public long lastId;
    public boolean bound = false;
    public final SplitToneItemBinding binding;

    public BindingViewHolder2(SplitToneItemBinding s) {
        super(s.getRoot());
        binding = s;
    }
}
