/*
 * Tears down the owner's GATT link. With no gatt it returns at once; otherwise it marks the
 * controller disconnected, closes and disconnects, then reports status -1 to the connection
 * listener if one is set.
 */
package app.ble;

import app.analytics.SyncLock;

import app.solvirix.ui.BleGattCallback;

import android.bluetooth.BluetoothGatt;

public final class GattCloseRunnable implements Runnable {
    public final GattController owner;

    public GattCloseRunnable(GattController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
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
