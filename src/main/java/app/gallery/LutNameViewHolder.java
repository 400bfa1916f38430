/*
 * Holds the title TextView of an inflated SimpleTextBinding row, so adapters can set a LUT name
 * without looking the view up again.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import app.binding.SimpleTextBinding;

public final class LutNameViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public LutNameViewHolder(SimpleTextBinding b) {
        super(b.rootView);
        this.nameView = b.title;
    }
}
