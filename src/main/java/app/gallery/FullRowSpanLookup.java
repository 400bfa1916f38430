/*
 * Tells a GridLayoutManager how many columns each GalleryAdapter2 position takes, based on that
 * position's view type.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FullRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalleryAdapter2 adapter;
    public final GridLayoutManager layoutManager;

    public FullRowSpanLookup(GalleryAdapter2 galleryAdapter2, GridLayoutManager gridLayoutManager) {
        this.adapter = galleryAdapter2;
        this.layoutManager = gridLayoutManager;
    }

    // View type 0 spans the whole row
    @Override
    public final int getSpanSize(int i) {
        // With a span count of 4, a type-0 item returns 4 and fills its row; every other type
        // returns 1 and takes one cell.
        if (this.adapter.getItemViewType(i) == 0) {
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }
}
