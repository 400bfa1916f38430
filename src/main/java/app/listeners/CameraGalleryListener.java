/*
 * Ties gallery events to a CameraGalleryActivity; it keeps the activity but declares no methods of
 * its own.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

public final class CameraGalleryListener implements GalleryEventListener {
    public final CameraGalleryActivity activity;

    public CameraGalleryListener(CameraGalleryActivity activity) {
        this.activity = activity;
    }

}
