/*
 * Keeps the whole tool item binding so EditingToolAdapter2 can reach its title, icon, badge and
 * click area on each bind.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.EditToolItemBinding;

public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final EditToolItemBinding binding;

    public ToolViewHolder(EditToolItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
