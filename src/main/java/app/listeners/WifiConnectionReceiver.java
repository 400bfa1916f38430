/*
 * Listens for the two Wi-Fi connection operation broadcasts. On the activity the application marks
 * as current, it records which broadcast arrived and attaches a fresh AutoTransferObserver to the
 * shared transferProgress LiveData, bound to the activity's lifecycle.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import app.callback.AutoTransferObserver;

public final class WifiConnectionReceiver extends BroadcastReceiver {
    public final TransferBaseActivity activity;

    public WifiConnectionReceiver(final TransferBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER_OPERATE_WIFI_CONNECTION":
            case "BROADCAST_ACTION_AUTO_TRANSFER_OPERATE_WIFI_CONNECTION":
                final boolean isCurrentActivity;

                // When the application has no recorded activity name, MainActivity is treated as
                // current.
                if (TextUtils.isEmpty(LlcApplication.getContext().getActivitySimpleName())) {
                    isCurrentActivity = activity.getClass() == MainActivity.class;
                } else {
                    isCurrentActivity = activity.getClass().getSimpleName().equals(LlcApplication.getContext().getActivitySimpleName());
                }
                if (isCurrentActivity) {
                    // Example: the auto-transfer action gives dialogType 0, and the camera image
                    // transfer action gives 1.
                    activity.dialogType = "BROADCAST_ACTION_AUTO_TRANSFER_OPERATE_WIFI_CONNECTION".equals(action)
                            ? 0 : 1;
                    // Each broadcast replaces the stored holder before it is passed with the
                    // activity to transferProgress.
                    if (activity.modelHolder != null) {
                        // Without this removal each broadcast would add one more observer, and a
                        // single progress change would reach all of them.
                        LlcApplication.getContext().cameraViewModel.transferProgress.removeObserver(activity.modelHolder);
                    }
                    activity.modelHolder = new AutoTransferObserver(this, 1);
                    // Observing with the activity as owner lets LiveData drop the observer when
                    // the activity is destroyed.
                    LlcApplication.getContext().cameraViewModel.transferProgress.observe(activity, activity.modelHolder);
                }
                break;
            default:
                break;
        }
    }
}
