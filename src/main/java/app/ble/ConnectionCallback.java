package app.ble;

/**
 * Told by the Bluetooth receiver when the camera's bond is made or lost.
 */
public interface ConnectionCallback {
    void onConnected();

    void onConnectionFailed();
}
