package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalleryAdapter adapter;
    public final GridLayoutManager layoutManager;

    public HeaderSpanLookup(GalleryAdapter galleryAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = galleryAdapter;
        this.layoutManager = gridLayoutManager;
    }

    @Override // GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // Positions where adapter.getItemViewType gives 0 return layoutManager.getSpanCount(), which is read on every call.
        // Every other position returns 1.
        return this.adapter.getItemViewType(position) == 0 ? this.layoutManager.getSpanCount() : 1;
    }
}
