package app.firmware;

import app.analytics.NetworkUtils;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.LutFilterPredicate;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;

/**
 * Resolves the firmware update availability state for the Camera Transfer screen.
 */
public final class UpdateStateHelper {

    /**
     * Returns the appropriate update-state string:
     * <ul>
     *   <li>{@code "UPDATE_DEVICE_YES"}    — the in-memory update list is not empty</li>
     *   <li>{@code "NETWORK_UNAVAILABLE"}  — no network and no matching device in the device list</li>
     *   <li>{@code "UPDATE_DEVICE_NO"}     — otherwise</li>
     * </ul>
     *
     * @param viewModel the current view-model
     */
    public static String resolveUpdateState(CameraTransferViewModel viewModel) {
        // A non-empty update list wins whatever the network state.
        if (!LlcApplication.getContext().getUpdateInfoEntityList().isEmpty()) {
            return "UPDATE_DEVICE_YES";
        }
        // A device in the list that matches LutFilterPredicate(21) lets the check pass without a
        // validated network.
        boolean performPushCheck = CameraTransferViewModel.deviceList.getValue() != null
                && ((ArrayList) CameraTransferViewModel.deviceList.getValue()).stream()
                        .anyMatch(new LutFilterPredicate(21));
        // Network unavailable is returned only when both conditions fail: no validated network and
        // no matching device.
        if (!NetworkUtils.isNetworkValidated() && !performPushCheck) {
            return "NETWORK_UNAVAILABLE";
        }
        return "UPDATE_DEVICE_NO";
    }
}
