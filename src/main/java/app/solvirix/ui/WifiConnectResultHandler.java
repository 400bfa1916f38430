/*
 * Handles activity results and a cancel event for a Wi-Fi connect fragment, acting by the mode
 * fixed at construction. Any mode other than 1 ignores the result itself, stops the pending
 * timeout, disables wifiHelper and refreshes the base URL. Mode 1 reacts only to result code 0
 * (Activity.RESULT_CANCELED) and picks the next step from the fragment's pending flags.
 */
package app.solvirix.ui;

import android.os.Handler;

import androidx.activity.result.ActivityResultCallback;

import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

/**
 * Activity result callback for {@code CameraWifiConnectFragment}; the mode selects how a result is handled.
 */
public final class WifiConnectResultHandler implements ActivityResultCallback, CheckListener {

    public final CameraWifiConnectFragment fragment;
    public final int mode;

    public WifiConnectResultHandler(CameraWifiConnectFragment cameraWifiConnectFragment, int i) {
        this.mode = i;
        this.fragment = cameraWifiConnectFragment;
    }

    @Override
    public void onCancel() {
        // A cancel always leaves the screen through goBack, whatever the mode.
        fragment.goBack();
    }

    /**
     * Mode 1 continues the connection flow when the result code is 0; other modes cancel the
     * pending timeout and update the base URL.
     */
    @Override
    public void onActivityResult(Object o) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) o;
        switch (mode) {
            default:
                Handler handler = fragment.timeoutHandler;
                // The removal happens only when both the handler and the runnable exist.
                if (handler != null) {
                    CameraWifiAction timeoutTask = fragment.timeoutRunnable;
                    if (timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                }
                fragment.wifiHelper.enabled = false;
                fragment.updateBaseUrl();
                return;
            case 1:
                if (activityResult != null && activityResult.getResultCode() == 0) {
                    fragment.skipResume = true;
                    // A dialog deferred by CameraActionReceiver takes priority. Next,
                    // handleTimeout runs when reconnectPending is set and no retry is pending, and
                    // every other case retries the connection. For example, retryPending true
                    // leads to retryConnection even when reconnectPending is set.
                    if (fragment.dialogPending) {
                        fragment.dialogPending = false;
                        fragment.retryPending = false;
                        fragment.showFailedDialog();
                        return;
                    } else if (!fragment.retryPending && fragment.reconnectPending) {
                        fragment.handleTimeout();
                        return;
                    } else {
                        fragment.retryPending = false;
                        fragment.retryConnection();
                        return;
                    }
                }
                return;
        }
    }
}
