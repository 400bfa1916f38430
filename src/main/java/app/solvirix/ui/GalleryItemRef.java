/*
 * Immutable holder that pairs a GalleryFragment with a startTime and an endTime, all set once in
 * the constructor and exposed as final fields.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

public final class GalleryItemRef {

    public final GalleryFragment galleryFragment;
    public final long startTime;
    public final long endTime;

    public GalleryItemRef(GalleryFragment galleryFragment, long startTime, long endTime) {
        this.galleryFragment = galleryFragment;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
