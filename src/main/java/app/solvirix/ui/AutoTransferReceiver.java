/*
 * Handles the auto-image-transfer turn-off broadcast for one BaseCameraFragment, and acts only
 * while that fragment's class is the one the application context records by simple name. The byte
 * extra picks the reaction. Case 3 shows modeResultFailedDialog. Case 4 shows a
 * ChoiceDialogFragment3 whose callback is a CallbackAdapter built from the fragment and the switch
 * status. Case 5 acts on the switch status at once. Both dialogs are kept on the fragment and
 * reused.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.CallbackAdapter;

import com.zennolor.jp.lumixlab.LlcApplication;

/**
 * Handles the auto image transfer broadcast for one BaseCameraFragment.
 */
public final class AutoTransferReceiver extends BroadcastReceiver {
    public final BaseCameraFragment owner;

    public AutoTransferReceiver(BaseCameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final BaseCameraFragment o = this.owner;
        boolean runFlag = false;
        // Matching is by simple class name only: a fragment of another class ignores the
        // broadcast, while any instance of the recorded class acts on it.
        if (!o.getClass().getSimpleName().equals(LlcApplication.getContext().getFragmentSimpleName())) {
            runFlag = false;
        } else {
            runFlag = true;
        }
        if (!"BROADCAST_ACTION_TURN_OFF_AUTO_IMAGE_TRANSFER".equals(intent.getAction()) || !runFlag) {
        } else {
            // A missing byte extra reads as -1 and matches no case. A missing status also reads as
            // -1, which case 5 ignores and case 4 passes on unchanged.
            byte from = intent.getByteExtra("INTENT_KEY_BYTE_VALUE", (byte) -1);
            int autoTransferSwitchStatus = intent.getIntExtra("INTENT_KEY_AUTO_TRANSFER_SWITCH_STATUS", -1);

            switch (from) {
                case 3: {
                    // The dialog is created once and then reused; if it is already added, the case
                    // stops so it is not shown a second time.
                    if (o.modeResultFailedDialog == null) {
                        o.modeResultFailedDialog = new SimpleDialogFragment3();
                    } else if (o.modeResultFailedDialog.isAdded()) {
                        break;
                    }

                    o.modeResultFailedDialog.showNow(o.getChildFragmentManager(), "ACTION_MODE_RESULT_FAILED_DIALOG_FRAGMENT");
                    o.modeResultFailedDialog.callback = new util.ByteConverter(25);
                    break;
                }
                case 4: {
                    if (o.transferProgressDialog == null) {
                        o.transferProgressDialog = new ChoiceDialogFragment3();
                    } else if (o.transferProgressDialog.isAdded()) {
                        break;
                    }
                    // The button title depends on the host activity's simple class name. It is set
                    // before showNow, and ChoiceDialogFragment3 falls back to its own default text
                    // when titleResId is not positive.
                    if (o.requireActivity().getClass().getSimpleName().equals("RemoteShootingActivity")) {
                        o.transferProgressDialog.titleResId = 2132017313;
                    } else {
                        o.transferProgressDialog.titleResId = 2132017382;
                    }
                    o.transferProgressDialog.showNow(o.getChildFragmentManager(), o.getString(2132017215));
                    o.transferProgressDialog.callback = new CallbackAdapter(o, autoTransferSwitchStatus, 3);
                    break;
                }
                case 5: {
                    // Status 1 sends camera command 2. Statuses 2, 5, 6 and 9 call sendWifiOff,
                    // with true for 5, 6 and 9 and false for 2; for example, status 6 gives
                    // sendWifiOff(true). Any other status does nothing. DialogButtonClickListener4
                    // applies the same mapping to its callback position.
                    if (1 == autoTransferSwitchStatus) {
                        BaseCameraFragment.sendCameraCommand((byte) 2);
                    } else if (2 == autoTransferSwitchStatus
                            || 5 == autoTransferSwitchStatus
                            || 6 == autoTransferSwitchStatus
                            || 9 == autoTransferSwitchStatus) {
                        o.sendWifiOff((5 == autoTransferSwitchStatus
                                || 6 == autoTransferSwitchStatus
                                || 9 == autoTransferSwitchStatus));
                    }
                    break;
                }
            }
        }
    }
}
