/*
 * Dialog callback for the main activity. On a positive answer it looks up the selected camera and
 * then sends a BLE command, or turns off Wi-Fi while showing a loading indicator, or falls back to
 * camera mode. A negative answer only records status 7 on the view model.
 */
package app.listeners;

import app.analytics.BitFlags;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.solvirix.ui.ActionCallback2;
import app.solvirix.ui.CameraTransferViewModel;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import java.util.List;

public final class ConnectionStateListener implements ActionCallback2 {

    public final MainActivity activity;

    public ConnectionStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        MainActivity act = activity;
        CameraTransferViewModel vm = act.cameraViewModel;
        // Any missing piece leads to the same camera-mode fallback: no view model, no device list,
        // an index past the end of the list, or a null entry.
        if (vm == null) {
            act.showCameraMode(true, true, true);
            return;
        }
        int idx = vm.selectedIndex;
        if (CameraTransferViewModel.deviceList.getValue() == null) {
            act.showCameraMode(true, true, true);
            return;
        }
        act.cameraViewModel.getClass();
        List<CameraConnection> devices = CameraTransferViewModel.deviceList.getValue();
        if (devices == null || devices.isEmpty() || idx >= devices.size()) {
            act.showCameraMode(true, true, true);
            return;
        }
        CameraConnection device = devices.get(idx);
        if (device == null) {
            act.showCameraMode(true, true, true);
            return;
        }
        // With flag 2 set, a device marked Wi-Fi connected whose BLE state is connected gets
        // status 5 and the one-byte command. Every other case follows the same rule as the
        // unflagged branch: turn off Wi-Fi if its state is connected, otherwise show camera mode.
        if (BitFlags.isFlagSet(2)) {
            if (device.wifiConnected) {
                if (BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState)) {
                    CameraTransferViewModel current = act.cameraViewModel;
                    current.autoTransferSwitchStatus = 5;
                    byte[] cmd = new byte[]{0x03};
                    current.bleManager.writeToLowerI(cmd);
                } else {
                    if (WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState)) {
                        act.setLoadingVisible(true);
                        act.permissionHelper.powerOffWifi(act);
                    } else {
                        act.showCameraMode(true, true, true);
                    }
                }
            } else if (WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState)) {
                act.setLoadingVisible(true);
                act.permissionHelper.powerOffWifi(act);
            } else {
                act.showCameraMode(true, true, true);
            }
        } else if (WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState)) {
            act.setLoadingVisible(true);
            act.permissionHelper.powerOffWifi(act);
        } else {
            act.showCameraMode(true, true, true);
        }
    }

    @Override
    public final void onNegative() {
        // Only the status value changes here; no command is sent and no mode is shown.
        activity.cameraViewModel.autoTransferSwitchStatus = 7;
    }
}
