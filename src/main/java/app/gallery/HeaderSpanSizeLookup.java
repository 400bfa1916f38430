/*
 * Makes each view of type 0 in a BurstAdapter span the full grid width, so with a span count of 4
 * such a view takes all 4 columns while any other view takes 1.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BurstAdapter adapter;
    public final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(BurstAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (this.adapter.getItemViewType(position) == 0) {
            // Read on each call, so a later change of the span count is picked up.
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }
}
