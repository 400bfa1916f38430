/*
 * Handles the clock-sync switch on the camera screen. A user toggle stores the choice on the
 * connection, and turning it on while BLE is connected also sends a timestamp payload to the
 * camera at once. In both directions, saving is handed to a background DatabaseTask on the app
 * executor, and the change is logged when analytics are on.
 */
package app.solvirix.ui;

import android.widget.CompoundButton;

import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.listeners.DatabaseTask;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import java.util.HashMap;

public final class CameraClockSyncListener implements CompoundButton.OnCheckedChangeListener {
    public final CameraFragment fragment;
    public final CameraConnection connectionState;

    public CameraClockSyncListener(CameraFragment fragment, CameraConnection connectionState) {
        this.fragment = fragment;
        this.connectionState = connectionState;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CameraFragment fragmentThis = this.fragment;
        // isPressed filters out programmatic setChecked calls, so only a real user tap writes,
        // sends or logs anything.
        if (!buttonView.isPressed()) {
            return;
        }

        CameraConnection connectionStateThis = this.connectionState;
        if (isChecked) {
            connectionStateThis.recording = Boolean.TRUE;

            BleConnectionState bleState = connectionStateThis.bleState;
            if (BleConnectionState.BLE_STATE_CONNECTED.equals(bleState)) {
                LlcApplication context = LlcApplication.getContext();

                CameraTransferViewModel cameraTransferViewModel = context.cameraViewModel;

                try {
                    // The payload is sent only when it is non-null, and any exception while
                    // building or writing it is caught, so saving and logging still go ahead.
                    byte[] timestampPayload = CameraTransferViewModel.buildTimestampPayload();
                    if (timestampPayload != null) {
                        cameraTransferViewModel.bleManager.writeToM(timestampPayload);
                    }
                } catch (Exception e) {
                    synchronized (ThreadLock.class) {
                    }
                }
            }
        } else {
            connectionStateThis.recording = Boolean.FALSE;
        }

        // This runs whether or not the BLE write happened, so the saved setting follows the switch
        // even when the camera is not connected.
        LlcApplication.executor.execute(new DatabaseTask(fragmentThis, connectionStateThis, isChecked));
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap map = StringUtils.newHashMap("ScreenName", "カメラ接続完了画面");
            String str = isChecked ? "OFFからON" : "ONからOFF";
            map.put("SettingClockSync", str);
            AnalyticsTracker.trackAction("SettingClockSyncOperation", map);
            // Turning the switch off logs a second, completion event, while turning it on logs
            // only the operation event.
            if (!isChecked) {
                HashMap map2 = new HashMap();
                map2.put("ScreenName", "カメラ接続完了画面");
                AnalyticsTracker.trackAction("SettingClockSyncComplete", map2);
            }
        }
    }
}
