/*
 * Callback interface receiving a byte array, held by GattController as readCallback.
 */
package app.ble;

public interface DataCallback {
    void onData(byte[] data);
}
