/*
 * Receives BLE scan results for the pairing-waiting fragment. It filters out results that arrive
 * after the view is gone or that the pairing view model has already seen. New results are handed
 * to the main thread as a PairingRunnable.
 */
package app.solvirix.ui;

import android.bluetooth.BluetoothDevice;

import app.ble.ScanResultListener;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraPairingWaitingFragment;

public final class PairingScanCallback implements ScanResultListener {
    public final CameraPairingWaitingFragment fragment;

    public PairingScanCallback(CameraPairingWaitingFragment o) {
        fragment = o;
    }

    @Override
    public void onScanResult(boolean connectable, boolean hasMore, byte[] data, BluetoothDevice device, String deviceName, String deviceModel) {
        // In both skip cases scanning is allowed again so the scan keeps looking for another
        // device.
        if (fragment.binding == null || fragment.pairingViewModel.isSeen(data)) {
            LlcApplication.getContext().setAllowBleScanning(true);
            return;
        }
        try {
            LlcApplication.mainHandler.post(new PairingRunnable(this, data, device, deviceName, deviceModel));
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
            LlcApplication.getContext().setAllowBleScanning(true);
        }
    }
}
