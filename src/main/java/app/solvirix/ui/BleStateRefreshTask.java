/*
 * Refreshes the selected camera's BLE flag for one CameraTransferViewModel and starts its transfer
 * thread, then runs a firmware check chained to a WifiReadResetTask, and finally removes the view
 * model's queued bleCallback.
 */
package app.solvirix.ui;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;

public final class BleStateRefreshTask implements Action {
    public final CameraTransferViewModel owner;

    public BleStateRefreshTask(CameraTransferViewModel cameraTransferViewModel) {
        this.owner = cameraTransferViewModel;
    }

    @Override
    public final void run() {
        CameraConnection selectedDevice = this.owner.getSelectedDevice();
        if (selectedDevice != null) {
            // Calling equals on the constant means a null bleState gives false instead of
            // throwing.
            selectedDevice.bleConnected = BleConnectionState.BLE_STATE_CONNECTED.equals(selectedDevice.bleState);
            CameraTransferViewModel.startTransferThread(this.owner, selectedDevice);
        }
        RetryableFirmwareCheck retryableFirmwareCheck = new RetryableFirmwareCheck(this.owner);
        retryableFirmwareCheck.delegate = new WifiReadResetTask(this);
        retryableFirmwareCheck.run();
        this.owner.handler.removeCallbacks(this.owner.bleCallback);
    }
}
