/*
 * Row holder for an effect SeekBar row, holding its binding plus mutable per-row touch state.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.SeekBarTextBinding;

public final class EffectViewHolder extends RecyclerView.ViewHolder {
    public final SeekBarTextBinding binding;
    /**
     * Both fields start at 0 and false and are not written by this class or EffectAdapter.
     */
    public long lastTouchTime;
    public boolean touched = false;

    public EffectViewHolder(SeekBarTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
