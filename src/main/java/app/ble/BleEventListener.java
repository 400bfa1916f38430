package app.ble;

/**
 * Told when the camera's Bluetooth link drops, or when it should be connected again.
 */
public interface BleEventListener {
    void onDisconnected();

    void onReconnectRequested();
}
