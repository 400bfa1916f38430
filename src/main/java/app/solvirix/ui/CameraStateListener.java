package app.solvirix.ui;

/**
 * Told when the camera connection state changes (CameraResultHandler posts its action then).
 */
public interface CameraStateListener {
    void onStateChanged();
}
