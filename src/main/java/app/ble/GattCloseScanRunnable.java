/*
 * Re-enables BLE scanning, then tears down the owner's GATT link. With no gatt nothing more
 * happens; otherwise it marks the controller disconnected, closes, disconnects and reports -1 to
 * any connection listener.
 */
package app.ble;

import app.analytics.SyncLock;

import app.solvirix.ui.BleGattCallback;

import android.bluetooth.BluetoothGatt;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class GattCloseScanRunnable implements Runnable {
    public final GattController owner;

    public GattCloseScanRunnable(GattController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // This runs before the null check, so scanning resumes even when there is no connection to
        // close.
        LlcApplication.getContext().setAllowBleScanning(true);
        GattController controller = owner;
        BluetoothGatt gatt = controller.gatt;
        if (gatt == null) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        controller.connected = false;
        gatt.close();
        owner.gatt.disconnect();
        BleGattCallback listener = owner.connectionListener;
        if (listener != null) {
            listener.handleConnectionStatus(-1);
        }
    }
}
