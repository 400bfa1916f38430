/*
 * Keeps the ImageTextBinding with its ViewHolder so binding code can reach its views, with the
 * binding's root serving as the item view.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ImageTextBinding;

public final class BindingViewHolder4 extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;

    public BindingViewHolder4(ImageTextBinding imageTextBinding) {
        super(imageTextBinding.root);
        this.binding = imageTextBinding;
    }
}
