/*
 * Tracks Wi-Fi turning on and off for the camera Wi-Fi connect screen through the reconnectPending
 * flag. When Wi-Fi comes on, it triggers the screen's timeout handling if the view is shown, not
 * paused and not suppressed, and no progress fragment is visible.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

public final class WifiStateReceiver extends BroadcastReceiver {
    public final CameraWifiConnectFragment fragment;

    public WifiStateReceiver(CameraWifiConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || !"android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
            return;
        }
        // The values follow WifiManager: 1 is WIFI_STATE_DISABLED and 3 is WIFI_STATE_ENABLED,
        // while 0, 2 and 4 (disabling, enabling and unknown) change nothing. A missing extra reads
        // as 0.
        int wifiState = intent.getIntExtra("wifi_state", 0);
        CameraWifiConnectFragment fragment = this.fragment;
        if (wifiState != 1) {
            if (wifiState == 3) {
                fragment.reconnectPending = true;
                if (fragment.viewShown && !fragment.suppressNavigation && !fragment.paused) {
                    Fragment progressFragment = fragment.progressFragment;
                    if (progressFragment == null || !progressFragment.isVisible()) {
                        fragment.handleTimeout();
                    }
                }
            }
        } else {
            fragment.reconnectPending = false;
        }
    }
}
