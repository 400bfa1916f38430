/*
 * Handles taps on PermissionConfirmationActivity rows chosen by index. Indexes 0, 1 and 2 start
 * Bluetooth, file access and location permission requests. Any other index saves a launch-screen
 * preference, opens UserSegmentsActivity and closes this screen. Each request path counts taps in
 * its own counter on the activity and tells requestPermissionType whether this tap is the first.
 */
package app.listeners;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.PermissionConfirmationActivity;
import com.zennolor.jp.lumixlab.controller.activity.UserSegmentsActivity;

import app.analytics.PreferenceStore;

public final class PermissionClickListener implements View.OnClickListener {
    public final int index;
    public final PermissionConfirmationActivity activity;

    public PermissionClickListener(final PermissionConfirmationActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (index) {
            case 0:
                // A tap is ignored while permissionHelper reports isAdded; the counter is left
                // unchanged and no request is made.
                if (activity.permissionHelper.isAdded()) {
                    return;
                }
                activity.bluetoothRequestState++;
                // True only when this tap brings the counter to 1, for example from 0; a second
                // tap gives 2 and false.
                boolean firstBluetoothRequest = activity.bluetoothRequestState == 1;
                activity.requestPermissionType(PermissionRequestCode.REQUEST_BLUETOOTH_PERMISSION, firstBluetoothRequest);
                break;
            case 1:
                if (activity.permissionHelper.isAdded()) {
                    return;
                }
                activity.storageRequestState++;
                boolean firstStorageRequest = activity.storageRequestState == 1;
                activity.requestPermissionType(PermissionRequestCode.REQUEST_FILE_ACCESS_PERMISSION, firstStorageRequest);
                break;
            case 2:
                if (activity.permissionHelper.isAdded()) {
                    return;
                }
                activity.locationRequestState++;
                boolean firstLocationRequest = activity.locationRequestState == 1;
                activity.requestPermissionType(PermissionRequestCode.LOCATION_LOCATION_PERMISSION, firstLocationRequest);
                break;
            default:
                // Stores 2 under the jump-to-page key before switching screens.
                PreferenceStore.getInstance().putValue(2,
                        "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE");
                activity.openActivity(activity, UserSegmentsActivity.class);
                activity.overridePendingTransition(2130772023, 2130772025);
                activity.finish();
                break;
        }
    }
}
