/*
 * Restarts the BLE link for the selected camera. When that camera's state is connected, it
 * re-allows scanning, disconnects the BLE manager and reconnects at once with the view model's
 * state and GPS callbacks. With no selected camera, or one not in the connected state, run does
 * nothing.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;

import app.analytics.ThreadLock;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;

public class ConnectedStateRunnable implements Runnable {

    public final CameraTransferViewModel controller;

    public ConnectedStateRunnable(CameraTransferViewModel controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        synchronized (ThreadLock.class) {
        }
        androidx.lifecycle.MutableLiveData deviceList = CameraTransferViewModel.deviceList;
        CameraConnection connectedDeviceInitialString = controller.getSelectedDevice();
        // equals is called on the constant, so a null bleState just fails the check instead of
        // throwing.
        if (connectedDeviceInitialString != null && BleConnectionState.BLE_STATE_CONNECTED.equals(connectedDeviceInitialString.bleState)) {
            LlcApplication.getContext().setAllowBleScanning(true);
            // Disconnect comes before connect so the new session replaces the existing one.
            controller.bleManager.disconnect();
            controller.bleManager.connect(controller.getApplication(), controller.bleStateCallback, controller.gpsCallback);
        }
    }
}
