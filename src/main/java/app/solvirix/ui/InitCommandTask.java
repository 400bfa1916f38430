/*
 * Sends the app's identification string to the camera over BLE as one fixed 32-byte packet. The
 * text is built from fixed words plus the app version name and copied into the buffer. The buffer
 * is wrapped in a CharacteristicWrite for characteristicB with a ResponseDispatcher and appended
 * to the GattController's write queue.
 */
package app.solvirix.ui;

import android.bluetooth.BluetoothGattCharacteristic;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;
import app.wifi.connect.HexUtils;

public final class InitCommandTask implements Action {
    public final CameraTransferViewModel owner;
    public ModelNameWriteTask queuedCommand;

    public InitCommandTask(CameraTransferViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String s = "SOLVIRIX" + ' ' + "LUT Creators APP" + ' ' + AppUtilManager.getAppVersionName();
        int length = s.length();
        byte[] sByte = new byte[length];

        for (int i = 0; i < length; i++) {
            // The cast keeps only the low eight bits of each char, so the result is exact only for
            // characters up to U+00FF.
            sByte[i] = (byte)s.charAt(i);
        }

        // fixed 32-byte buffer, zero padded or truncated
        byte[] sendBUffer = new byte[32];
        System.arraycopy(sByte, 0, sendBUffer, 0, Math.min(sendBUffer.length, sByte.length));

        synchronized (ThreadLock.class) {}
        GattController gatt = this.owner.bleManager;
        ResponseDispatcher callback = new ResponseDispatcher(this, 19);

        HexUtils.bytesToHex(sendBUffer);
        synchronized (ThreadLock.class) {}

        gatt.characteristicB.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        CharacteristicWrite gattPacket = new CharacteristicWrite(sendBUffer, 0, gatt.characteristicB, callback, null);

        gatt.writeQueue.add(gattPacket);
        // processQueue is called only when this packet is alone in the queue; when writes are
        // already waiting, this method only appends.
        if (gatt.writeQueue.size() == 1) {
            gatt.processQueue();
        }
    }

}
