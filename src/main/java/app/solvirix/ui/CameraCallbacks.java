/*
 * Reacts to a camera connection status for a CameraFragment. On success it asks the hosting
 * MainActivity to show the camera destination. On failure it shows a string resource as a message
 * through the application object. Button-state results are ignored.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import app.camera.CameraCallback;

public final class CameraCallbacks implements CameraCallback {

    public final CameraFragment fragment;

    public CameraCallbacks(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStatus(boolean failed) {
        if (!failed) {
            // go to camera screen
            ((MainActivity) fragment.requireActivity()).showDestinationScreen("camera", -1, true);
        } else {
            // popup error msg
            LlcApplication context = LlcApplication.getContext();
            String connectionDeviceFail = context.getString(2132018005);
            context.showMsg(connectionDeviceFail);
        }
    }

    @Override
    public final void onResult(int btnState) {}
}
