/*
 * Tells a GalleryFragment's adapter that the item at the given position changed, so that position
 * is rebound. Both branches do the same thing, so the mode never changes the result.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import java.util.function.IntConsumer;

public final class GalleryPositionConsumer implements IntConsumer {
    public final int mode;
    public final GalleryFragment fragment;

    public GalleryPositionConsumer(GalleryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(int i) {
        switch (this.mode) {
            case 0:
                this.fragment.galleryAdapter.notifyItemChanged(i);
                return;
            default:
                this.fragment.galleryAdapter.notifyItemChanged(i);
                return;
        }
    }
}
