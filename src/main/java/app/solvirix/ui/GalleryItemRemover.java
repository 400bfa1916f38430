/*
 * Applies an id-driven change to both of a GalleryFragment's item lists, the visible items and all
 * items. Mode 0 runs GalleryItemConsumer2 actions on the entries that pass a GalleryIdFilter built
 * from the id. Any other mode removes those entries from both lists, so the two lists are always
 * changed together.
 */
package app.solvirix.ui;

import app.listeners.GalleryItemConsumer2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import java.util.function.Consumer;

public final class GalleryItemRemover implements Consumer<Long> {
    public final int mode;
    public final GalleryFragment fragment;

    public GalleryItemRemover(GalleryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(Long id) {
        switch (this.mode) {
            case 0:
                GalleryFragment galleryFragment = this.fragment;
                galleryFragment.visibleItems.stream().filter(new GalleryIdFilter(id, 2)).forEach(new GalleryItemConsumer2(7));
                galleryFragment.allItems.stream().filter(new GalleryIdFilter(id, 3)).forEach(new GalleryItemConsumer2(8));
                return;
            default:
                GalleryFragment galleryFragment2 = this.fragment;
                // Each list gets its own filter instance, and each instance uses a different
                // filter mode.
                galleryFragment2.visibleItems.removeIf(new GalleryIdFilter(id, 0));
                galleryFragment2.allItems.removeIf(new GalleryIdFilter(id, 1));
                return;
        }
    }
}
