/*
 * Wraps the inflated loading layout's root as a list row; it keeps no view references, so there is
 * nothing to bind.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.LoadingBinding;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(LoadingBinding binding) {
        super(binding.getRoot());
    }
}
