/*
 * Runs one delayed reconnect-or-give-up step for the BLE link of the view model's selected camera,
 * using the view model's mode as a retry counter. While mode is above zero, one retry is spent on
 * a new GATT connection. At zero, the camera's device is dropped, mode is reset to 1 and the
 * application is allowed to scan again. For example, mode 1 gives one reconnect and leaves mode 0,
 * and the next run clears the device and restores mode 1.
 */
package app.solvirix.ui;

import android.bluetooth.BluetoothDevice;

import app.analytics.ThreadLock;
import app.ble.GattController;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Waits one second, then either reconnects the selected camera over BLE or
 * clears its device and re-enables BLE scanning.
 */
public final class BleReconnectTask implements Runnable {

    public final BleGattCallback owner;

    public BleReconnectTask(BleGattCallback bleGattCallback) {
        this.owner = bleGattCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Blocks the running thread for one second. An interrupt only ends the wait early, and
            // the task still goes on.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            synchronized (ThreadLock.class) {
            }
        }
        CameraTransferViewModel viewModel = owner.viewModel;
        androidx.lifecycle.MutableLiveData dList = CameraTransferViewModel.deviceList;
        CameraConnection selectedDevice = viewModel.getSelectedDevice();
        // With no selected camera the task does nothing at all.
        if (selectedDevice != null) {
            if (viewModel.mode > 0) {
                synchronized (ThreadLock.class) {
                }
                viewModel.mode--;
                selectedDevice.setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
                selectedDevice.setWifiConnected(Boolean.FALSE);
                viewModel.bleManager.disconnect();
                GattController connectionManager = viewModel.bleManager;
                // The device and thumbnail come from the deviceList entry at selectedIndex and are
                // put on the controller's fields, because connect itself takes only the
                // application and the two callbacks.
                BluetoothDevice bluetoothDevice = ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).bluetoothDevice;
                byte[] thumbnail = ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).thumbnail;
                connectionManager.device = bluetoothDevice;
                connectionManager.pendingBytes = thumbnail;
                connectionManager.connect(viewModel.getApplication(), viewModel.bleStateCallback, viewModel.gpsCallback);
                return;
            }
            Objects.toString(selectedDevice.bluetoothDevice);
            synchronized (ThreadLock.class) {
            }
            selectedDevice.bluetoothDevice = null;
            viewModel.mode = 1;
            LlcApplication.getContext().setAllowBleDeviceStartScan(true);
            LlcApplication.getContext().setBluetoothScanCallbackTimestamp(0L);
            LlcApplication.getContext().setAllowBleScanning(true);
        }
    }
}
