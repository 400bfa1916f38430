/*
 * Wraps a gallery fragment so it can be handed out as a GalleryHandlerOwner.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

public final class GalleryCallback implements GalleryHandlerOwner {
    public final GalleryFragment fragment;

    public GalleryCallback(GalleryFragment o) {
        fragment = o;
    }
}
