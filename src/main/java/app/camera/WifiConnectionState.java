/*
 * Two Wi-Fi connection states, connected first.
 */
package app.camera;

public enum WifiConnectionState {
    WIFI_CONNECTED,
    WIFI_UNCONNECTED,
}
