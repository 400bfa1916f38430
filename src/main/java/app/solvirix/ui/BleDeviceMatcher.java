/*
 * Reacts to BLE scan results by matching a camera's advertised serial bytes against the shared
 * device list held by CameraTransferViewModel. On a match it records the list index, attaches the
 * BluetoothDevice, stops scanning and asks the view model to connect. Every camera result that
 * does not start a connection re-enables scanning through the application context, so scanning
 * continues until a listed camera turns up. Results that are not cameras leave the scanning flag
 * untouched.
 */
package app.solvirix.ui;

import android.bluetooth.BluetoothDevice;

import com.zennolor.jp.lumixlab.LlcApplication;

import app.analytics.ThreadLock;
import app.ble.ScanResultListener;
import app.camera.CameraConnection;
import app.wifi.connect.HexUtils;

import java.util.Arrays;
import java.util.List;

public class BleDeviceMatcher implements ScanResultListener {

    /**
     * View model that supplies isSeen, the selected index, the BLE manager and the connect call
     * used by this listener.
     */
    public final CameraTransferViewModel bleController;

    public BleDeviceMatcher(CameraTransferViewModel bleController) {
        this.bleController = bleController;
    }

    /**
     * Found device from scan
     */

    @Override
    public void onScanResult(boolean isCameraDevice, boolean isConnectedDevice, byte[] serialNumber, BluetoothDevice device, String devId, String otaMode) {


        HexUtils.bytesToHex(serialNumber);
        synchronized (ThreadLock.class) {
        }
        if (isCameraDevice) {
            // A serial already seen is not matched again, but scanning is re-allowed so later
            // results still arrive.
            if (bleController.isSeen(serialNumber)) {
                LlcApplication.getContext().setAllowBleScanning(true);
                return;
            }
            // A camera that reports itself as already connected is never matched; only the
            // scanning flag is restored.
            if (isConnectedDevice) {
                LlcApplication.getContext().setAllowBleScanning(true);
            } else {

                findDevice(serialNumber, device);

            }
        }
    }


    private void findDevice(byte[] serialNumber, BluetoothDevice device) {

        if (CameraTransferViewModel.deviceList.getValue() != null) {
            List<CameraConnection> listFound = (List<CameraConnection>) CameraTransferViewModel.deviceList.getValue();
            if (listFound != null) {
                for (int i = 0; i < listFound.size(); i++) {
                    CameraConnection camera = listFound.get(i);
                    // Arrays.equals compares contents, so a separate array holding the same serial
                    // bytes still matches the camera's thumbnail field.
                    if (Arrays.equals(serialNumber, camera.thumbnail)) {
                        // The index is stored before the connect call so the view model's selected
                        // device is this camera.
                        bleController.selectedIndex = i;
                        camera.bluetoothDevice = device;
                        // Scanning stops first so no further results arrive while the connection
                        // is being made.
                        bleController.bleManager.stopScan();
                        bleController.connectSelectedDevice();
                        return;
                    }
                }
                // The whole list was searched without a match.
                LlcApplication.getContext().setAllowBleScanning(true);
            } else {

                LlcApplication.getContext().setAllowBleScanning(true);
            }
        } else {

            LlcApplication.getContext().setAllowBleScanning(true);
        }

    }

}
