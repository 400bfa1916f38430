/*
 * Four BLE link states; ordinals follow declaration order, paired first.
 */
package app.camera;

public enum BleConnectionState {
    BLE_STATE_PAIRED,
    BLE_STATE_CONNECTED,
    BLE_STATE_DISCONNECTED,
    BLE_STATE_UNPAIRED
}
