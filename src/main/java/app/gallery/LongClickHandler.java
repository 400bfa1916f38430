/*
 * Long-press listener for two adapters: type 0 puts the burst adapter into selecting mode, and any
 * other type changes nothing on the gallery adapter. Both return true, which consumes the long
 * press so no click follows it.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongClickHandler implements View.OnLongClickListener {
	public final int type;
	public final RecyclerView.Adapter target;

	public LongClickHandler(RecyclerView.Adapter adapter, int type) {
		this.type = type;
		target = adapter;
	}

	@Override // View.OnLongClickListener
	public final boolean onLongClick(View view) {
		switch (type) {
			case 0:
				((BurstAdapter) target).selecting = true;
				return true;
			default:
				GalleryAdapter galleryAdapter = (GalleryAdapter) target;
				galleryAdapter.getClass();
				return true;
		}
	}
}
