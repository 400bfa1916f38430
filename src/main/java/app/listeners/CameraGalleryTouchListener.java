/*
 * Calendar callback bound to the camera gallery activity; it declares no methods of its own and
 * only keeps the activity reference.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.widget.CalendarCallBack;

public final class CameraGalleryTouchListener implements CalendarCallBack {
    public final CameraGalleryActivity activity;

    public CameraGalleryTouchListener(CameraGalleryActivity activity) {
        this.activity = activity;
    }
}
