package app.ble;

/**
 * Told by a screen that scans for cameras when its scan ends, or when the Bluetooth permissions
 * must be asked for first.
 */
public interface ScanCallback {
    void onScanStopped();

    void onPermissionsRequired();
}
