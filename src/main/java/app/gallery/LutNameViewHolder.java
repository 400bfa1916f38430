package app.gallery;

import android.widget.TextView;

import app.binding.SimpleTextBinding;

/**
 * Keeps the binding's label so adapters can set LUT names
 */
public final class LutNameViewHolder extends w1.d1_2 {
    public final TextView nameView;

    public LutNameViewHolder(SimpleTextBinding b) {
        super(b.rootLayout);
        this.nameView = b.label;
    }
}
