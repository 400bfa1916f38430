package app.gallery;

import app.binding.EditToolItemBinding;

public final class ToolViewHolder extends w1.d1_2 {
    public final EditToolItemBinding binding;

    /**
     * Keeps the whole binding so binding code can reach every tool view.
     */
    public ToolViewHolder(EditToolItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
