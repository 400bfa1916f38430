/*
 * Callback for one scanned device, with two flags, a byte array, the device, its name and its
 * address.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

public interface ScanResultListener {
    void onScanResult(boolean hasUuid, boolean hasManufacturerData, byte[] serviceData, BluetoothDevice device, String deviceName, String deviceAddress);
}
