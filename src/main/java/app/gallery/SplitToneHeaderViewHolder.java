/*
 * View holder for the split-tone header that keeps the whole binding, so the adapter can reach
 * titles, lines, buttons and overlay.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.SplitToneHeaderBinding;

public final class SplitToneHeaderViewHolder extends RecyclerView.ViewHolder {
    public final SplitToneHeaderBinding binding;

    public SplitToneHeaderViewHolder(SplitToneHeaderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
