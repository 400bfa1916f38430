/*
 * Caches the day TextView of an inflated date binding, so recycled grid cells skip the lookup.
 */
package app.gallery;

import android.widget.TextView;

import app.binding.ItemDateBinding;

public final class DayViewHolder {
    public final TextView dayView;

    public DayViewHolder(ItemDateBinding itemDateBinding) {
        this.dayView = itemDateBinding.dayView;
    }
}
