/*
 * Checks a scanned device id against the stored camera records. A known id turns BLE scanning back
 * on. An unknown id is handed to the owner's scan-result listener, together with the device, name
 * and address captured at construction.
 */
package app.ble;

import app.analytics.SyncLock;

import android.bluetooth.BluetoothDevice;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;

public final class DeviceCheckRunnable implements Runnable {
    public final GattController owner;
    public final String deviceId;
    public final boolean fromScan;
    public final boolean autoConnect;
    public final BluetoothDevice device;
    public final String deviceName;
    public final String deviceAddress;

    /**
     * Apart from the owner's publicAddress, every reported value is fixed when the scan callback
     * queues this task, so later scan results can't change what this run reports.
     */
    public DeviceCheckRunnable(GattController owner, String deviceId, boolean fromScan, boolean autoConnect, BluetoothDevice device, String deviceName, String deviceAddress) {
        this.owner = owner;
        this.deviceId = deviceId;
        this.fromScan = fromScan;
        this.autoConnect = autoConnect;
        this.device = device;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    @Override
    public final void run() {
        // An unknown id is reported with controller.publicAddress as it reads when this runs, not
        // when queued. With no listener, scanning stays off.
        if (AppDatabase.getInstance(owner.activity).cameraInfoDao().findByPublicBtAddress(deviceId).isEmpty()) {
            if (owner.scanResultListener != null) {
                synchronized (SyncLock.class) {
                }
                GattController controller = owner;
                controller.scanResultListener.onScanResult(fromScan, autoConnect, controller.publicAddress, device, deviceName, deviceAddress);
            }
        } else {
            synchronized (SyncLock.class) {
            }
            // The scan callback cleared the scanning flag before queuing this task. Setting it
            // again lets later advertisements through, and the listener is not called for a known
            // id.
            LlcApplication.getContext().setAllowBleScanning(true);
        }
    }
}
