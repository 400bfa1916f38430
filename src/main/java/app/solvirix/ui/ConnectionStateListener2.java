/*
 * Reacts to Bluetooth LE events for the CameraTransferViewModel. On a disconnect it tears down the
 * BLE link and marks the selected camera as disconnected. On a reconnect request it reconnects the
 * selected device, unless a pairing or connecting screen is currently in front.
 */
package app.solvirix.ui;

import androidx.lifecycle.MutableLiveData;

import app.analytics.ScopeLocks;
import app.ble.BleEventListener;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;

public final class ConnectionStateListener2 implements BleEventListener {
    public final CameraTransferViewModel controller;

    public ConnectionStateListener2(CameraTransferViewModel controller) {
        this.controller = controller;
    }

    @Override
    public final void onDisconnected() {
        // The manager disconnects before the selected-device check, so the link is dropped even
        // when no camera is selected.
        controller.bleManager.disconnect();
        // briefly acquires the ScopeLocks monitor
        synchronized (ScopeLocks.class) {}
        CameraConnection selectedCamera = controller.getSelectedDevice();
        if (selectedCamera != null) {
            // Location timers are cancelled before the camera state is set to disconnected and its
            // Bluetooth device is cleared.
            controller.cancelLocationTimers();
            selectedCamera.setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
            selectedCamera.bluetoothDevice = null;
            // re-post the current list so observers refresh
            MutableLiveData deviceList = CameraTransferViewModel.deviceList;
            // LiveData notifies observers even when the same list reference is posted, so the
            // camera's changed state reaches the UI.
            deviceList.postValue((ArrayList) deviceList.getValue());
        }
    }

    @Override
    public final void onReconnectRequested() {
        synchronized (ScopeLocks.class) {}
        // The app reports the simple name of the current fragment; the reconnect happens only when
        // it matches none of the three pairing or connecting screens.
        if (!"CameraPairingWaitingFragment".equals(LlcApplication.getContext().getFragmentSimpleName())
                && !"CameraPairingFragment".equals(LlcApplication.getContext().getFragmentSimpleName())
                && !"CameraConnectingFragment".equals(LlcApplication.getContext().getFragmentSimpleName())) {
            controller.connectSelectedDevice();
        }
    }
}
