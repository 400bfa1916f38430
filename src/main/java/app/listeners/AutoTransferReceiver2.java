/*
 * Reacts to transfer broadcasts for one TransferBaseActivity. An auto-transfer request starts an
 * authenticated transfer. A camera image transfer request starts one with its own application
 * flags. A stop request ends camera image transfer. The two start requests act only when the
 * activity's simple class name equals the name the application records, so a receiver bound to
 * another activity ignores them, while the stop request runs regardless. The activity's
 * lastTransferTime doubles as a guard: zero means idle, and a nanoTime stamp blocks further
 * auto-transfer broadcasts.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class AutoTransferReceiver2 extends BroadcastReceiver {
    public final TransferBaseActivity activity;

    public AutoTransferReceiver2(final TransferBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // An intent without an action is dropped here, which also keeps the string switch below
        // from receiving null.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        final boolean isCurrentActivity = activity.getClass().getSimpleName().equals(LlcApplication.getContext().getActivitySimpleName());
        final String action = intent.getAction();
        switch (action) {
            case "BROADCAST_ACTION_AUTO_TRANSFER":
                // Auto transfer needs the activity idle (lastTransferTime of 0), current, and the
                // application not flagging the SD card as removed.
                if (0L == activity.lastTransferTime && isCurrentActivity
                        && !LlcApplication.getContext().isAutoTransferSdCardRemoved()) {
                    final Class<?> runningActivityName = activity.getClass();
                    // On the remote shooting screen only the application's remote auto-transfer
                    // flag is set, and no transfer is started here.
                    if (RemoteShootingActivity.class == runningActivityName) {
                        LlcApplication.getContext().setRemoteAutoTransfer(true);
                        return;
                    }
                    LlcApplication.getContext().setRemoteAutoTransfer(false);
                    LlcApplication.getContext().setCancelTransferFiles(false);
                    LlcApplication.getContext().setShowAutoTransferCommunicationErrorTips(true);
                    activity.tipsShown = false;
                    // The stamp is set before fetchAuthAndTransfer, so a repeat broadcast that
                    // arrives in the meantime fails the zero check above.
                    activity.lastTransferTime = System.nanoTime();

                    activity.fetchAuthAndTransfer("BROADCAST_ACTION_AUTO_TRANSFER");
                }
                break;
            case "BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER":
                if (isCurrentActivity) {
                    LlcApplication.getContext().setCameraImageTransfer(true);
                    LlcApplication.getContext().setCameraEndStopImageTransfer(false);

                    activity.fetchAuthAndTransfer("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER");
                }
                break;
            case "BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER_STOP":
                TransferBaseActivity.stopCameraImageTransfer(activity, false);
                break;
            default:
                break;
        }
    }
}
