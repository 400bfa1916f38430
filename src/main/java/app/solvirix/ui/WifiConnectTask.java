/*
 * Starts joining the camera's Wi-Fi network for a CameraWifiConnectFragment. When
 * WifiSessionManager's device check returns true, it registers a default-network callback once and
 * opens the system Wi-Fi picker through the fragment's launcher; otherwise it calls
 * WifiConnector.connectToNetwork with the camera name, address and a WifiAvailabilityCallback.
 * Both branches stop early when isDefaultTimeout() is true, and any throwable is caught so the
 * task does not fail its caller.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.net.ConnectivityManager;

import app.analytics.ThreadLock;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

public final class WifiConnectTask implements Runnable {
    public final CameraWifiConnectFragment fragment;

    public WifiConnectTask(CameraWifiConnectFragment cameraWifiConnectFragment) {
        this.fragment = cameraWifiConnectFragment;
    }

    @Override
    public final void run() {
        CameraWifiConnectFragment cameraWifiConnectFragment = this.fragment;
        try {
            // getClass() only null-checks wifiHelper before the static device check.
            cameraWifiConnectFragment.wifiHelper.getClass();
            if (WifiSessionManager.isOppoDevice()) {
                // enabled is set only after registration, so later runs skip the picker path once
                // a callback is registered.
                if (!cameraWifiConnectFragment.wifiHelper.enabled) {
                    if (CameraWifiConnectFragment.isDefaultTimeout()) {
                        return;
                    }
                    WifiNetworkCallback wifiNetworkCallback = new WifiNetworkCallback(this, 1);
                    // The ConnectivityManager is fetched lazily from the application context and
                    // kept in a static field for later runs.
                    if (WifiSessionManager.connectivityManager == null) {
                        WifiSessionManager.connectivityManager = (ConnectivityManager) LlcApplication.getContext().getSystemService("connectivity");
                    }
                    // Stored statically before registering, so WifiSessionManager keeps a
                    // reference to the active callback.
                    WifiSessionManager.sessionCallback = wifiNetworkCallback;
                    WifiSessionManager.connectivityManager.registerDefaultNetworkCallback(wifiNetworkCallback);
                    cameraWifiConnectFragment.wifiHelper.enabled = true;
                    // let the user pick the camera's network in the system Wi-Fi picker
                    Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                    intent.putExtra("extra_prefs_show_button_bar", true);
                    intent.putExtra("wifi_enable_next_on_connect", true);
                    cameraWifiConnectFragment.wifiPickerLauncher.launch(intent);
                }
            } else {
                if (CameraWifiConnectFragment.isDefaultTimeout()) {
                    return;
                }
                // Hands the fragment's activity, camera name and camera address to WifiConnector,
                // with a callback bound to this task.
                WifiConnector.connectToNetwork(cameraWifiConnectFragment.getActivity(), cameraWifiConnectFragment.cameraName, cameraWifiConnectFragment.cameraAddress, new WifiAvailabilityCallback(this));
            }
        } catch (Throwable th) {
            // only acquires and releases the shared lock
            synchronized (ThreadLock.class) {
            }
        }
    }
}
