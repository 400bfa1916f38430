/*
 * Bundles one GATT characteristic write: its payload, write type, target characteristic and two
 * callbacks.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicWrite {
    public byte[] value;
    public final int writeType;
    public final BluetoothGattCharacteristic characteristic;
    public final ConnectCallback transport;
    public final DataCallback callback;

    public CharacteristicWrite(byte[] data, int writeType, BluetoothGattCharacteristic characteristic, ConnectCallback transport, DataCallback callback) {
        // A null payload leaves value null. Otherwise the bytes are copied, so later changes to
        // the caller's array don't alter the queued write.
        if (data != null) {
            this.value = new byte[data.length];
            System.arraycopy(data, 0, this.value, 0, data.length);
        }
        this.writeType = writeType;
        this.characteristic = characteristic;
        this.transport = transport;
        this.callback = callback;
    }
}
