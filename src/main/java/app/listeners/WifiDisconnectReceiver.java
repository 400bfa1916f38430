/*
 * Handles the Wi-Fi disconnect notice for the current TransferBaseActivity: it stops camera image
 * transfer, marks the application as disconnected, and shows the gallery dialog unless the
 * activity is paused.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class WifiDisconnectReceiver extends BroadcastReceiver {
    public final TransferBaseActivity activity;

    public WifiDisconnectReceiver(final TransferBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isCurrentActivity = activity.getClass().getSimpleName().equals(LlcApplication.getContext().getActivitySimpleName());

        if (!"BROADCAST_ACTION_WIFI_DISCONNECT_NOTICE".equals(intent.getAction())
                || !isCurrentActivity) {
            return;
        }

        // A pending removePairedWifiDisconnect flag absorbs exactly one notice and is then
        // cleared, so the next disconnect is handled normally.
        if (LlcApplication.getContext().isRemovePairedWifiDisconnect()) {
            LlcApplication.getContext().setRemovePairedWifiDisconnect(false);
            return;
        }

        TransferBaseActivity.stopCameraImageTransfer(activity, true);
        LlcApplication.getContext().setWifiDisconnect(true);

        if (!activity.isPaused) {
            activity.showCameraGalleryDialog();
        }
    }
}
