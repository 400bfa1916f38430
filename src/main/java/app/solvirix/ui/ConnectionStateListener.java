package app.solvirix.ui;

/**
 * Listener for camera connection state changes.
 */
public interface ConnectionStateListener {
}
