/*
 * Scan callback for CameraPairingWaitingFragment. When the scan reports that it stopped, the
 * fragment's BLE controller is told to stop scanning; a permissions request is passed on to the
 * fragment's checkPermissions.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.ScanCallback;

import com.zennolor.jp.lumixlab.controller.fragment.CameraPairingWaitingFragment;

public final class PairingWaitingCallback implements ScanCallback {
    public final CameraPairingWaitingFragment fragment;

    public PairingWaitingCallback(CameraPairingWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanStopped() {
        synchronized (ThreadLock.class) {}
        this.fragment.bleController.stopScan();
    }

    @Override
    public final void onPermissionsRequired() {
        synchronized (ThreadLock.class) {}
        this.fragment.checkPermissions();
    }
}
