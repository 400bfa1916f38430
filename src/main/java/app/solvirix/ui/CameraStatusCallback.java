/*
 * Reacts to a camera status report for the CameraConnection captured at construction. A failed
 * status shows a message from a string resource through the application context, while success
 * opens the fragment's gallery with that connection's device name and id.
 */
package app.solvirix.ui;

import app.camera.CameraCallback;
import app.camera.CameraConnection;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

public final class CameraStatusCallback implements CameraCallback {
    public final CameraFragment fragment;
    public final CameraConnection connectInfo;

    public CameraStatusCallback(CameraFragment fragment, CameraConnection cameraConnection) {
        this.fragment = fragment;
        this.connectInfo = cameraConnection;
    }

    @Override
    public final void onResult(int code) {
    }

    @Override
    public final void onStatus(boolean failed) {
        if (failed) {
            LlcApplication.getContext().showMsg(LlcApplication.getContext().getString(2132018005));
        } else {
            CameraConnection connectInfo = this.connectInfo;
            String deviceName = connectInfo.deviceName;
            String deviceId = connectInfo.deviceId;
            fragment.openGallery(deviceName, deviceId);
        }
    }
}
