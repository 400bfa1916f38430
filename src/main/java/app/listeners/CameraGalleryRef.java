/*
 * Holds a final reference to a CameraGalleryActivity, assigned once when constructed.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

public final class CameraGalleryRef {
    public final CameraGalleryActivity activity;

    public CameraGalleryRef(CameraGalleryActivity activity) {
        this.activity = activity;
    }
}
