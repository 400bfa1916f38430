/*
 * Runnable that turns touch back on for the TouchRecyclerView of a GalleryDragSelector's fragment
 * when touch is off; mode 0 and every other mode take the same steps.
 */
package app.solvirix.ui;

import app.binding.DetailScreenBinding;

import com.zennolor.jp.lumixlab.widget.TouchRecyclerView;

public final class TouchStateTask implements Runnable {
    public final GalleryDragSelector selector;
    public final int mode;

    public TouchStateTask(GalleryDragSelector selector, int mode) {
        this.selector = selector;
        this.mode = mode;
    }

    @Override
    public void run() {
		switch (this.mode) {
			case 0: {
				final GalleryDragSelector o = this.selector;

				TouchRecyclerView touchRecyclerView = ((DetailScreenBinding) o.fragment.binding).touchRecyclerView;
				// The touchEnabled check skips the call when touch is already on.
				if (!touchRecyclerView.touchEnabled) {
					touchRecyclerView.setTouchState(true);
				}

				break;
			}
			default: {
				final GalleryDragSelector o = this.selector;

				TouchRecyclerView touchRecyclerView = ((DetailScreenBinding) o.fragment.binding).touchRecyclerView;
				if (!touchRecyclerView.touchEnabled) {
					touchRecyclerView.setTouchState(true);
				}

				break;
			}
		}
    }
}
