/*
 * Sets the column width of each grid cell from the gallery adapter's view type at that position.
 * The span count is read from the layout manager on every call, so a later change applies; other
 * types take 1 of, say, 3 columns.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final GalleryAdapter3 spanLookup;
	public final GridLayoutManager gridManager;

	public GridSpanSizeLookup(GalleryAdapter3 spanLookup, GridLayoutManager gridManager) {
		this.spanLookup = spanLookup;
		this.gridManager = gridManager;
	}

	@Override
	public final int getSpanSize(int i) {
		// view type 0 spans the whole row
		return this.spanLookup.getItemViewType(i) == 0 ? this.gridManager.getSpanCount() : 1;
	}
}
