/*
 * Callback interface with one no-argument notification, held by GattController as connectCallback.
 */
package app.ble;

public interface ConnectCallback {
    void onConnected();
}
