/*
 * Passes the remote-shooting auto-transfer switch state to its activity's onCameraTransferToggled,
 * but only when the activity's class matches the one the application reports as current.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class AutoTransferSwitchReceiver extends BroadcastReceiver {
    public final TransferBaseActivity activity;

    public AutoTransferSwitchReceiver(TransferBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TransferBaseActivity activity = this.activity;

        boolean invalidateCache = activity.getClass().getSimpleName().equals(
                LlcApplication.getContext().getActivitySimpleName());
        if ("BROADCAST_ACTION_UPDATE_REMOTE_SHOOTING_AUTO_TRANSFER_SWITCH"
                .equals(intent.getAction()) && invalidateCache) {
            // A missing extra reads as false, so the activity is then told that transfer is off.
            boolean transferEnabled = intent.getBooleanExtra(
                    "INTENT_KEY_AUTO_TRANSFER_SWITCH_STATUS", false);
            activity.onCameraTransferToggled(transferEnabled);
        }
    }
}
