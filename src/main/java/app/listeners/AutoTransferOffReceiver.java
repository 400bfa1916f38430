/*
 * Reacts to the broadcast that turns off automatic image transfer, but only inside the activity
 * whose class the application reports as current. A byte extra picks the reaction: 3 shows a
 * simple failure dialog, 4 shows a choice dialog whose callback gets the switch status, and 5 with
 * switch status 4 writes one byte through the camera view model's bleManager. Both dialogs are
 * cached on the activity and reused.
 */
package app.listeners;

import app.analytics.CallbackAdapter;
import app.solvirix.ui.SimpleDialogFragment3;
import app.solvirix.ui.ChoiceDialogFragment3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class AutoTransferOffReceiver extends BroadcastReceiver {
    public final TransferBaseActivity activity;

    public AutoTransferOffReceiver(TransferBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TransferBaseActivity parent = activity;
        // Comparing simple class names means a receiver registered by an activity that is not in
        // front ignores the broadcast.
        boolean isTopActivity = parent.getClass().getSimpleName().equals(LlcApplication.getContext().getActivitySimpleName());
        if ("BROADCAST_ACTION_TURN_OFF_AUTO_IMAGE_TRANSFER".equals(intent.getAction()) && isTopActivity) {
            // Missing extras default to -1, which matches none of the handled cases, so the
            // broadcast is then ignored.
            byte paramValue = intent.getByteExtra("INTENT_KEY_BYTE_VALUE", (byte) -1);
            int switchStatus = intent.getIntExtra("INTENT_KEY_AUTO_TRANSFER_SWITCH_STATUS", -1);
            if (paramValue != 3) {
                if (paramValue != 4) {
                    if (paramValue == 5 && 4 == switchStatus) {
                        LlcApplication llcApp = LlcApplication.getContext();
                        llcApp.cameraViewModel.bleManager.writeToLowerI(new byte[]{0x02});
                        return;
                    }
                    return;
                }
                // The dialog is created once and kept on the activity; if it is already added,
                // returning here stops a second copy from being shown.
                if (parent.pendingDialog == null) {
                    parent.pendingDialog = new ChoiceDialogFragment3();
                } else if (parent.pendingDialog.isAdded()) {
                    return;
                }
                if (parent.getClass().getSimpleName().equals("RemoteShootingActivity")) {
                    parent.pendingDialog.titleResId = 2132017313;
                } else {
                    parent.pendingDialog.titleResId = 2132017382;
                }
                parent.pendingDialog.showNow(parent.getSupportFragmentManager(), parent.getString(2132017215));
                // The callback is attached only after showNow returns, and the CallbackAdapter
                // carries the switch status read above.
                parent.pendingDialog.callback = new CallbackAdapter(parent, switchStatus, 1);
                return;
            }
            // The same create-once, skip-if-added rule as the choice dialog applies to
            // bottomDialog.
            if (parent.bottomDialog == null) {
                parent.bottomDialog = new SimpleDialogFragment3();
            } else if (parent.bottomDialog.isAdded()) {
                return;
            }
            parent.bottomDialog.showNow(parent.getSupportFragmentManager(), "ACTION_MODE_RESULT_FAILED_DIALOG_FRAGMENT");
            parent.bottomDialog.callback = new util.ByteConverter(19);
        }
    }
}
