/*
 * Routes transfer broadcasts to a BaseCameraFragment. Auto transfer and camera image transfer
 * start only when this fragment's class is the one the application records as current, and they
 * set application-wide flags before calling fetchAuthAndTransfer with the action. The stop action
 * always stops camera image transfer.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class TransferBroadcastReceiver extends BroadcastReceiver {

    public final BaseCameraFragment fragment;

    public TransferBroadcastReceiver(BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents without an action are ignored, which also keeps a null String out of the switch,
        // where it would throw.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        // Compares simple class names, so any instance of the same class counts as the top
        // fragment.
        boolean topFragment = fragment.getClass().getSimpleName().equals(LlcApplication.getContext().getFragmentSimpleName());
        switch (intent.getAction()) {
            case "BROADCAST_ACTION_AUTO_TRANSFER":
                // A transferStartNanos of 0 means no auto transfer is running. Setting it below
                // blocks repeat broadcasts while it is nonzero, and a start also requires that the
                // SD card is not flagged as removed.
                if (0 == fragment.transferStartNanos && topFragment && !LlcApplication.getContext().isAutoTransferSdCardRemoved()) {
                    LlcApplication.getContext().setRemoteAutoTransfer(false);
                    LlcApplication.getContext().setCancelTransferFiles(false);
                    LlcApplication.getContext().setShowAutoTransferCommunicationErrorTips(true);
                    fragment.autoTransferStopped = false;
                    fragment.transferStartNanos = System.nanoTime();
                    fragment.fetchAuthAndTransfer(intent.getAction());
                }
                break;
            case "BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER":
                if (topFragment) {
                    LlcApplication.getContext().setCameraImageTransfer(true);
                    LlcApplication.getContext().setCameraEndStopImageTransfer(false);
                    fragment.fetchAuthAndTransfer(intent.getAction());
                }
                break;
            case "BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER_STOP":
                // Not gated by topFragment: the stop runs for whichever fragment registered this
                // receiver.
                BaseCameraFragment.stopCameraImageTransfer(fragment, false);
                break;
        }
    }
}
