/*
 * Opens the next screen from the remote-shooting view, either the auto-transfer preview or the
 * camera's gallery, as a Runnable whose mode picks the step. Any mode other than 0 first sends the
 * "playmode" command through the activity's client. Only when that call returns 0 does it post a
 * new mode-0 task on the root layout, so the launch then runs on the UI thread. Mode 0 reads the
 * connection details in shootingInfo to choose which screen to open.
 */
package app.listeners;

import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.binding.CameraFocusBinding;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.solvirix.ui.CameraTransferViewModel;

/**
 * Runnable for RemoteShootingActivity.
 *
 * Modes:
 *   0     = opens the auto-transfer preview or the camera gallery
 *   other = switches the camera to play mode, then posts mode 0 on the root view
 */
public final class RemoteShootingTask2 implements Runnable {

    public final int mode;
    public final RemoteShootingActivity activity;
    public final CameraConnection shootingInfo;

    public RemoteShootingTask2(RemoteShootingActivity activity, CameraConnection shootingInfo, int mode) {
        this.activity = activity;
        this.shootingInfo = shootingInfo;
        this.mode = mode;
    }

    @Override
    public final void run() {
        RemoteShootingActivity a = activity;
        CameraConnection gi = shootingInfo;
        switch (mode) {
            case 0: { // Open the transfer preview or the camera gallery
                // Boolean.TRUE.equals treats a null wifiConnected as false, so only an explicit
                // true opens the transfer preview.
                if (Boolean.TRUE.equals(gi.wifiConnected)) {
                    final Intent intent = new Intent(a.context, AutoTransferFilesPreviewActivity.class);
                    a.permissionLauncher.launch(intent, null);
                } else if (LlcApplication.getContext().cameraViewModel != null
                        && CameraTransferViewModel.deviceList != null
                        && CameraTransferViewModel.deviceList.getValue() != null
                        && WifiConnectionState.WIFI_CONNECTED.equals(gi.wifiState)) {
                    // The gallery opens only when the app's camera view model exists, the device
                    // list and its value are non-null, and the Wi-Fi state is WIFI_CONNECTED. The
                    // cached gallery info map and paging parameter map are cleared first, so the
                    // gallery starts from empty maps. If neither branch matches, nothing is
                    // launched.
                    LlcApplication.getContext().getCameraGalleryInfoMap().clear();
                    LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap().clear();
                    String deviceName = gi.deviceName;
                    String deviceId = gi.deviceId;
                    final Intent intent = new Intent(a.context, CameraGalleryActivity.class);
                    intent.putExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY", false);
                    // The device name travels under the slot-info key and the device id under the
                    // photo-style key. The back destination is set to "remote_shooting".
                    intent.putExtra("BUNDLE_KEY_SLOT_INFO", deviceName);
                    intent.putExtra("BUNDLE_KEY_PHOTO_STYLE_DEVELOPMENT_CODE", deviceId);
                    intent.putExtra("BUNDLE_KEY_BACK_DESTINATION", "remote_shooting");
                    a.permissionLauncher.launch(intent, null);
                }
                return;
            }

            default: { // Switch to play mode, then open the gallery on the UI thread
                // A non-zero return from sendCommand ends the task without posting anything, so
                // the gallery is not opened.
                if (a.client.sendCommand(a.cameraHost, "playmode") == 0) {
                    ((CameraFocusBinding) a.binding).rootLayout.post(
                        new RemoteShootingTask2(a, gi, 0));
                }
                return;
            }
        }
    }
}
