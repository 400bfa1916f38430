/*
 * Holds the single title text view of a header row, copied from its binding so a binder can set
 * the text directly.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import app.binding.TitleItemBinding;

public final class TitleViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public TitleViewHolder2(TitleItemBinding binding) {
        super(binding.root);
        this.titleText = binding.titleText;
    }
}
