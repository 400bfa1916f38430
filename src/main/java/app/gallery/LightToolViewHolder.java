/*
 * Caches the check box, root layout and five image views of one light tool row from its binding,
 * so the code that binds the row can set them without further lookups.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.LightToolItemBinding;

public final class LightToolViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public final ImageView firstImage;

    public final ImageView fourthImage;

    public final ConstraintLayout rootLayout;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fifthImage;

    public LightToolViewHolder(LightToolItemBinding binding) {
        super(binding.root);
        // rootLayout is the binding's itemLayout, kept apart from the root that becomes itemView.
        this.rootLayout = binding.itemLayout;
        this.checkBox = binding.checkBox;
        this.firstImage = binding.firstImage;
        this.secondImage = binding.secondImage;
        this.thirdImage = binding.thirdImage;
        this.fourthImage = binding.fourthImage;
        this.fifthImage = binding.fifthImage;
    }
}
