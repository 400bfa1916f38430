/*
 * Finishes a camera connection for CameraTransferViewModel. It reads the CameraConnection at
 * selectedIndex from the static deviceList, records its address, body name, location and serial
 * number with AnalyticsTracker, and queues a FirmwareUpdateTask. When tracking is on, it also logs
 * a screen event, then runs postToHandlerTarget and clears postToHandler. A pending image transfer
 * notification is consumed and handed to handleTransferAction. A DelayedCompletionTask is queued
 * last; it sets the view model's flag and, when completionAction is set, runs it after a five
 * second sleep.
 */
package app.solvirix.ui;

import app.camera.CameraConnection;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;

public final class ConnectCompleteAction implements Action {
    /**
     * Optional follow-up run in the finally block below, which is reached only when tracking is
     * enabled.
     */
    public ArchiveQueueTask postToHandlerTarget;
    public final CameraTransferViewModel viewModel;

    public ConnectCompleteAction(CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        synchronized (ThreadLock.class) {
        }
        CameraTransferViewModel viewModel = this.viewModel;
        viewModel.logDeviceDetails();
        ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
        // A null device list fails here with NullPointerException, and a selectedIndex outside the
        // list fails on get with IndexOutOfBoundsException.
        Objects.requireNonNull(list);
        String ipAddress = ((CameraConnection) list.get(viewModel.selectedIndex)).ipAddress;
        String bodyName = ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).bodyName;
        // The third argument separates the two records: true for address and body name, false for
        // location and serial number.
        AnalyticsTracker.recordConnectedDevice(ipAddress, bodyName, true);
        String location = ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).location;
        AnalyticsTracker.recordConnectedDevice(location, ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).serialNumber, false);
        String firmwareVersion;
        String deviceId;
        if (CameraTransferViewModel.deviceList.getValue() != null) {
            deviceId = ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).deviceId;
            firmwareVersion = ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).firmwareVersion;
        } else {
            firmwareVersion = "";
            deviceId = "";
        }
        // Runs on the shared application executor rather than this thread, with 1 passed alongside
        // the device id, body name and firmware version.
        LlcApplication.executor.execute(new FirmwareUpdateTask(viewModel, 1, deviceId, bodyName, firmwareVersion));
        if (AnalyticsTracker.isTrackingEnabled()) {
            synchronized (ThreadLock.class) {
            }
            try {
                HashMap hashMap = new HashMap<>();
                hashMap.put("ActionName", "ConnectCameraComplete");
                AnalyticsTracker.trackScreen("\u30ab\u30e1\u30e9\u63a5\u7d9a\u5b8c\u4e86\u753b\u9762", hashMap);
            } catch (Exception e) {
                Objects.requireNonNull(e.getMessage());
                synchronized (ThreadLock.class) {
                }
            } finally {
                // In finally, so the target runs and postToHandler is cleared even when building
                // or sending the screen event throws.
                ArchiveQueueTask target = this.postToHandlerTarget;
                if (target != null) {
                    target.run();
                }
                this.viewModel.postToHandler = false;
            }
        }
        // -1 marks no pending notification; both the callback flag and a real message byte are
        // required.
        if (LlcApplication.getContext().isReadFunctionLevelCallback() && -1 != LlcApplication.getContext().getImageTransferNotificationMessage()) {
            byte imageTransferNotificationMessage = LlcApplication.getContext().getImageTransferNotificationMessage();
            // The pending message is cleared and the flag reset before dispatch, so this
            // notification is handled only once here.
            LlcApplication.getContext().setImageTransferNotificationMessage((byte) -1);
            LlcApplication.getContext().setReadFunctionLevelCallback(false);
            CameraTransferViewModel.handleTransferAction(this.viewModel, imageTransferNotificationMessage);
        }
        // Queued last, after every step above has run on this thread.
        LlcApplication.executor.execute(new DelayedCompletionTask(this));
    }
}
