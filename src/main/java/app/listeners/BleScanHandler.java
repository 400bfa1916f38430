/*
 * Runs a periodic BLE watchdog on a Looper. Each message with code 36 checks whether scan
 * callbacks have gone quiet. If they have, it either asks for a missing Bluetooth permission or
 * restarts a scan for known cameras, then schedules the next check 5 seconds later through the
 * activity's uiHandler. The Context is held weakly; once it is gone, pending messages and
 * callbacks on this handler are dropped and the cycle stops. Scan state comes from the application
 * object and the shared CameraTransferViewModel device list.
 */
package app.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import app.analytics.AppUtilManager;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import androidx.core.content.ContextCompat;
import app.solvirix.ui.BleDeviceMatcher;
import app.solvirix.ui.CameraTransferViewModel;

import java.lang.ref.WeakReference;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;

public final class BleScanHandler extends Handler {
    public final WeakReference<Context> contextRef;
    public final HandlerTarget listener;

    public BleScanHandler(final Looper looper, final Context context,
                          final HandlerTarget listener) {
        super(looper);
        contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Passing null to removeCallbacksAndMessages clears every queued message and callback on
        // this handler, not just one code.
        if (contextRef.get() == null) {
            removeCallbacksAndMessages(null);
            return;
        }

        if (msg.what == 36) {
            removeCallbacksAndMessages(36);

            if (listener != null) {
                // The listener must be a MainResultHandler, because it is cast to reach its
                // MainActivity.
                final MainActivity activity = ((MainResultHandler) listener).activity;

                // Restart the BLE scan only when no scan callback has arrived for 30 seconds
                if (Instant.now().toEpochMilli() - LlcApplication.getContext().getBluetoothScanCallbackTimestamp()
                        > 30000L
                        && LlcApplication.getContext().isAllowBleDeviceStartScan()) {
                    // Only the first denied permission is requested on each check; any still
                    // denied are asked for on later checks.
                    if (!AppUtilManager.hasAllPermissions(activity.bluetoothPermissions)) {
                        for (final String permission : activity.bluetoothPermissions) {
                            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                                activity.requestPermission(permission, activity.bluetoothPermissions, 0);
                                break;
                            }
                        }
                    } else {
                        // Example: one camera in BLE_STATE_CONNECTED suppresses the scan even if
                        // others are disconnected. An empty or null device list leaves the
                        // thumbnail set empty, which also suppresses it.
                        boolean isAnyOneConnected = false;
                        final HashSet<byte[]> thumbnailSet = new HashSet<>();
                        final CameraTransferViewModel viewModel = activity.cameraViewModel;
                        if (CameraTransferViewModel.deviceList.getValue() != null) {
                            for (final CameraConnection o : (ArrayList<CameraConnection>) CameraTransferViewModel.deviceList.getValue()) {
                                thumbnailSet.add(o.thumbnail);
                                if (o.bleState.equals(BleConnectionState.BLE_STATE_CONNECTED)) {
                                    isAnyOneConnected = true;
                                }
                            }
                        }
                        if (!isAnyOneConnected && !thumbnailSet.isEmpty()) {
                            final BleDeviceMatcher deviceMatcher = viewModel.connectCallback;
                            viewModel.bleManager.startScan(false, thumbnailSet, deviceMatcher);
                        }
                    }
                }

                // The check is rescheduled whether or not a scan was started, so it repeats every
                // 5 seconds while uiHandler exists.
                if (activity.uiHandler != null) {
                    activity.uiHandler.sendEmptyMessageDelayed(36, 5000L);
                }
            }
        }
    }
}
