/*
 * Runs on the main thread after a BLE scan finds a camera during pairing. It acts only while the
 * pairing-waiting screen is the current navigation destination. It then stops scanning and stores
 * the device's bytes, device, name and model on the fragment. Navigation happens at once, or is
 * flagged as pending when the fragment is stopped.
 */
package app.solvirix.ui;

import android.bluetooth.BluetoothDevice;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.R;

public final class PairingRunnable implements Runnable {
    public final PairingScanCallback fragment;
    public final byte[] data;
    public final BluetoothDevice device;
    public final String deviceName;
    public final String deviceModel;

    public PairingRunnable(PairingScanCallback c, byte[] v, BluetoothDevice d, String s, String t) {
        fragment = c;
        data = v;
        device = d;
        deviceName = s;
        deviceModel = t;
    }

    public void run() {
        NavController navController = NavHostFragment.findNavController(fragment.fragment);
        // Results that arrive after the user has left the waiting screen are dropped, so
        // navigation cannot fire from another destination.
        if (navController.getCurrentDestination() != null && R.id.pairingWaitingFragment == navController.getCurrentDestination().getId()) {
            synchronized (ThreadLock.class) {
            }
            fragment.fragment.stopPending = true;
            fragment.fragment.bleController.stopScan();
            // The device details are saved before navigating so that a deferred connection can use
            // them once the fragment resumes.
            fragment.fragment.pendingBytes = data;
            fragment.fragment.pendingDevice = device;
            fragment.fragment.pendingDeviceName = deviceName;
            fragment.fragment.pendingKey = deviceModel;
            if (fragment.fragment.stopped) {
                // Navigating while the fragment is stopped is avoided. The connectPending flag
                // records that navigation should happen later.
                fragment.fragment.connectPending = true;
            } else {
                fragment.fragment.navigateWithDevice(data, device, deviceName, deviceModel);
            }
        }
    }
}
