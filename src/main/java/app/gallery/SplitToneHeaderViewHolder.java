package app.gallery;

import app.binding.SplitToneHeaderBinding;

public final class SplitToneHeaderViewHolder extends w1.d1_2 {
    public final SplitToneHeaderBinding binding;

    public SplitToneHeaderViewHolder(SplitToneHeaderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
