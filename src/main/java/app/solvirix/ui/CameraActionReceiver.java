/*
 * Handles two broadcasts for a Wi-Fi connect fragment: auto-transfer marks the view model Wi-Fi
 * connected, and a mode result of 1 blocks further navigation and shows the failure dialog.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.ThreadLock;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

public final class CameraActionReceiver extends BroadcastReceiver {

    public final CameraWifiConnectFragment fragment;

    public CameraActionReceiver(CameraWifiConnectFragment cameraWifiConnectFragment) {
        this.fragment = cameraWifiConnectFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("BROADCAST_ACTION_AUTO_TRANSFER".equals(intent.getAction())) {
            fragment.viewModel.wifiConnected = true;
        } else if ("BROADCAST_ACTION_MODE_RESULT".equals(intent.getAction())) {
            // A missing extra reads as -1, which is ignored like any value other than 1.
            byte mode = intent.getByteExtra("actionModeResult", (byte) -1);
            synchronized (ThreadLock.class) {
            }
            if (mode == 1) {
                fragment.suppressNavigation = true;
                if (fragment.paused) {
                    // While the fragment is paused the dialog is deferred;
                    // WifiConnectResultHandler mode 1 later shows it and clears dialogPending.
                    fragment.dialogPending = true;
                    return;
                }
                fragment.showFailedDialog();
            }
        }
    }
}
