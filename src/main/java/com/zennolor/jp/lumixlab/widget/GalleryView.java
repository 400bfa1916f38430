package com.zennolor.jp.lumixlab.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ties the picker's sample grid (GalleryAdapter2) to its popup and list, so that checking an
 * entry updates the popup's selection and refreshes the row.
 */
public final class GalleryView {
    public final GalleryFilterPopup filterPopup;
    public final RecyclerView recyclerView;

    public GalleryView(GalleryFilterPopup filterPopup, RecyclerView recyclerView) {
        this.filterPopup = filterPopup;
        this.recyclerView = recyclerView;
    }
}
