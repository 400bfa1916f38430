/*
 * Handles a lens change reported for the selected device. It reads the entry's location and
 * serialNumber as lens type and lens firmware. When both are usable, it records the connected
 * device, queues a FirmwareUpdateTask on the app executor and, if tracking is on, sends a
 * ChangeLensNotify event. Every value comes from deviceList at viewModel.selectedIndex, so the
 * list must hold a value and the index must be in range.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.StringUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.HashMap;
import java.util.Objects;

/**
 * レンズ交換通知のトラッキング
 */
public final class LensChangeNotifier implements Action {
    public final CameraTransferViewModel viewModel;

    public LensChangeNotifier(@NonNull final CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // Cleared first, even when the checks below end the method without doing anything else.
        viewModel.scanCallback.postToHandlerTarget = null;
        // requireNonNull throws NullPointerException when the device list has no value; an
        // out-of-range selectedIndex throws from get.
        String cameraLensType = Objects.requireNonNull(CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex).location;
        String cameraLensFW = Objects.requireNonNull(CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex).serialNumber;
        // Goes on only when both strings are non-empty and the firmware is not the literal "0".
        // For example, location "X" with serialNumber "0" records nothing.
        if (!TextUtils.isEmpty(cameraLensType) && (!TextUtils.isEmpty(cameraLensFW) && !cameraLensFW.equals("0"))) {
            AnalyticsTracker.recordConnectedDevice(cameraLensType, cameraLensFW, false);
            String cameraFW = "";
            if (CameraTransferViewModel.deviceList.getValue() != null) {
                // cameraFW stays empty when the list has no value at this point.
                cameraFW = Objects.requireNonNull(CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex).firmwareVersion;
            }
            // The firmware task runs on the executor, off this thread, with type 0 and the three
            // strings read above.
            LlcApplication.executor.execute(new FirmwareUpdateTask(viewModel, 0, cameraLensType, cameraLensFW, cameraFW));
            if (AnalyticsTracker.isTrackingEnabled()) {
                synchronized (ThreadLock.class) {
                }
                HashMap<String, String> actionClickProperties = StringUtils.createMap("ScreenName", "\u30ec\u30f3\u30ba\u4ea4\u63db\u901a\u77e5\u753b\u9762");
                // Each property reads a field of the same selected entry: CameraName from
                // ipAddress, CameraFW from bodyName, CameraSerialNo from ssidPrefix and
                // LensSerialNo from macAddress.
                actionClickProperties.put("CameraName", Objects.requireNonNull(CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex).ipAddress);
                actionClickProperties.put("CameraFW", CameraTransferViewModel.deviceList.getValue().get(viewModel.selectedIndex).bodyName);
                actionClickProperties.put("LensName", cameraLensType);
                actionClickProperties.put("LensFW", cameraLensFW);
                actionClickProperties.put("CameraSerialNo", Objects.requireNonNull(CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex).ssidPrefix);
                // sessionState is turned into a name by AnalyticsTracker.destinationName before it
                // is stored.
                actionClickProperties.put("CameraDestination", AnalyticsTracker.destinationName(Objects.requireNonNull(CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex).sessionState));
                actionClickProperties.put("LensSerialNo", Objects.requireNonNull(CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex).macAddress);
                AnalyticsTracker.trackAction("ChangeLensNotify", actionClickProperties);
            }
        }
    }
}
