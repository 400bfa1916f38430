package app.connection;

/**
 * Told when the camera's Wi-Fi has been turned off at the app's request (DisconnectCleanup).
 */
public interface DisconnectListener {
    void onAction();
}
