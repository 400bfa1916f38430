/*
 * Camera status callback for the main activity. A connected status shows a message, and a
 * disconnected one opens the camera gallery for the stored SSID. Result codes are ignored.
 */
package app.listeners;

import app.camera.CameraCallback;
import app.solvirix.ui.GalleryLauncher;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

public final class ConnectionResultCallback implements CameraCallback {

    public final MainActivity activity;
    public final String ssid;

    public ConnectionResultCallback(MainActivity activity, String ssid) {
        this.activity = activity;
        this.ssid = ssid;
    }

    @Override
    public final void onStatus(boolean connected) {
        if (connected) {
            LlcApplication.getContext().showMsg(
                    LlcApplication.getContext().getString(2132018005));
        } else {
            GalleryLauncher launcher = activity.galleryHolder;
            // The gallery launcher can be null, and then a disconnected status does nothing.
            if (launcher != null) {
                launcher.launchCameraGallery(ssid);
            }
        }
    }

    @Override
    public final void onResult(int code) {
    }
}
