/*
 * Broadcast receiver that handles the Wi-Fi disconnect notice only for the fragment the app
 * records as current. A pending removal flag absorbs one notice. Otherwise it stops the camera
 * image transfer, marks the disconnect and shows a dialog unless the fragment is paused.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class WifiDisconnectReceiver extends BroadcastReceiver {

    public final BaseCameraFragment fragment;

    public WifiDisconnectReceiver(BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onReceive(Context context, Intent intent) {

        BaseCameraFragment fragment = this.fragment;
        // Matching uses only the class's simple name, so any instance of the current fragment's
        // class counts as current.
        boolean isCurrentFragment = fragment.getClass().getSimpleName().equals(LlcApplication.getContext().getFragmentSimpleName());

        if ("BROADCAST_ACTION_WIFI_DISCONNECT_NOTICE".equals(intent.getAction()) && isCurrentFragment) {

            // The removal flag is used up here: it is cleared, and this single notice is ignored.
            if (LlcApplication.getContext().isRemovePairedWifiDisconnect()) {
                LlcApplication.getContext().setRemovePairedWifiDisconnect(false);
            } else {
                BaseCameraFragment.stopCameraImageTransfer(fragment, true);
                LlcApplication.getContext().setWifiDisconnect(true);
                if (!fragment.paused) {
                    fragment.showWifiDisconnectDialog();
                }
            }
        }
    }
}
