/*
 * Keeps a final reference to a GalleryFragment; it has no methods.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

public final class GalleryHolder {
    public final GalleryFragment fragment;

    public GalleryHolder(GalleryFragment gf) {
        this.fragment = gf;
    }
}
