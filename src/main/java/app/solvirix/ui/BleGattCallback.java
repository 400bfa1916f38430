/*
 * Reacts to BLE status changes for a CameraTransferViewModel. Status codes 133 and -1 hand a
 * BleReconnectTask to the shared executor. A disconnect resets the selected device's state,
 * republishes the device list, restarts the BLE manager connection and posts a BackgroundTask2 to
 * the UI thread.
 */
package app.solvirix.ui;

import app.analytics.ScopeLocks;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;

/**
 * BLE 接続状態の変化を処理する。
 */
public final class BleGattCallback {
    public final CameraTransferViewModel viewModel;

    public BleGattCallback(CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void handleConnectionStatus(int i) {
        synchronized (ScopeLocks.class) {}
        // Any other status value is ignored.
        if (i == 133 || i == -1) {
            LlcApplication.executor.execute(new BleReconnectTask(this));
        }
    }

    public final void handleDisconnect() {
        synchronized (ScopeLocks.class) {}
        viewModel.started = false;
        CameraConnection connection = viewModel.getSelectedDevice();
        // With no selected device, only the started flag is cleared, and the timers, reconnect and
        // UI task are skipped.
        if (connection == null) return;
        viewModel.cancelLocationTimers();
        connection.bluetoothDevice = null;
        connection.setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
        connection.setWifiConnected(Boolean.FALSE);
        // Reposting the same list instance lets deviceList observers see the state changes made
        // above.
        CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
        viewModel.bleManager.connect(viewModel.getApplication(), viewModel.bleStateCallback, viewModel.gpsCallback);
        viewModel.mainActivity.runOnUiThread(new BackgroundTask2(this, 0));
    }
}
