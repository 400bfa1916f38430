/*
 * Handles both buttons of ShareOptionsDialogFragment, branching on the dialog's mode and on the
 * BLE state of the selected camera. The first button does one of two things: in dialog mode 0 it
 * broadcasts a BLE auto-transfer command, and in mode 1 with a BLE-connected camera it queues
 * ActionRunnable 4 on the application executor. For mode 0 or 1 with a connected camera, the
 * second button clears the cached camera gallery data, then either switches the MainActivity tab
 * or finishes another activity with a result. Either button dismisses the dialog only when the
 * presenter is set.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import app.camera.BleConnectionState;
import app.dispatch2.ActionRunnable;
import app.listeners.BaseActivityRef;
import app.listeners.TransferBaseActivity;

/**
 * For the option fragment dialog
 */
public final class ChoiceClickListener implements View.OnClickListener {

    public final ShareOptionsDialogFragment dialog;

    public final int mode;

    /**
     * @param mode 0 = first button,
     *             otherwise second button.
     */
    public ChoiceClickListener(ShareOptionsDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
        BaseActivityRef baseActivityRef = dialog.presenter;
        if (baseActivityRef != null) {
            final int autoTransferSrc = dialog.mode;

            // Mode 0 sends the command without checking the camera, and modes other than 0 and 1
            // only dismiss the dialog.
            if (autoTransferSrc != 0) {
                if (autoTransferSrc == 1) {
                    final TransferBaseActivity activity = baseActivityRef.activity;
                    if (TransferBaseActivity.getSelectedCamera(activity) != null
                            && BleConnectionState.BLE_STATE_CONNECTED.equals(TransferBaseActivity.getSelectedCamera(activity).bleState)) {
                        LlcApplication.executor.execute(new ActionRunnable(4));
                    }
                }
            } else {
                // set flag in LlcApplication
                LlcApplication.getContext().setOperateWiFiConnection(false);
                // The characteristic name and value travel as extras under the INTENT_KEY_BLE_*
                // keys, and the value is put as a byte, so the receiver must read it with the byte
                // getter.
                Intent stopAutoTransferIntent = new Intent("BROADCAST_ACTION_SEND_BLE_DATA");
                stopAutoTransferIntent.putExtra("INTENT_KEY_BLE_CHARAC", "AutoTransferStartCmd");
                stopAutoTransferIntent.putExtra("INTENT_KEY_BLE_VALUE", (byte) 2);
                LocalBroadcastManager.getInstance(LlcApplication.getContext()).sendBroadcast(stopAutoTransferIntent);
            }
            // dismiss dialog
            dialog.dismissAllowingStateLoss();
        }
                    break;
            default:
        BaseActivityRef activity2 = dialog.presenter;
        if (activity2 != null) {
            int autoTransferSrc2 = dialog.mode;
            if (autoTransferSrc2 == 0
                    || autoTransferSrc2 == 1) {
                final TransferBaseActivity activity = activity2.activity;
                // getSelectedCamera is called twice, and a null selection or a camera that is not
                // connected skips the switch, but the dialog is still dismissed.
                if (TransferBaseActivity.getSelectedCamera(activity) != null
                        && BleConnectionState.BLE_STATE_CONNECTED.equals(TransferBaseActivity.getSelectedCamera(activity).bleState)) {
                    // set flag in LlcApplication
                    LlcApplication.getContext().setOperateWiFiConnection(false);
                    // clear data
                    LlcApplication.getContext().getCameraGalleryInfoMap().clear();
                    LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap().clear();
                    // The class is compared exactly, so a subclass of MainActivity takes the else
                    // branch.
                    if (activity.getClass() == MainActivity.class) {
                        ((MainActivity) activity).onTabSelected(autoTransferSrc2);
                    } else {
                        // Any other activity hands the dialog mode back to its caller under result
                        // code 205 and then finishes.
                        Intent editIntent = new Intent();
                        editIntent.putExtra("INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE", autoTransferSrc2);
                        activity.setResult(205, editIntent);
                        activity.finish();
                    }
                }
            }
            // dismiss dialog
            dialog.dismissAllowingStateLoss();
                    break;
        }
        }
    }
}
