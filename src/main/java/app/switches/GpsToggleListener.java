package app.switches;

import android.widget.CompoundButton;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.GpsState;
import app.solvirix.ui.CameraTransferViewModel;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;

/**
 * The GPS switch of the camera settings popup (mode 2): switched on, the phone starts sending its
 * location to the selected camera, as when the camera asks for it; switched off, sending stops and
 * the camera is shown without GPS. Only the user's touch acts, and only while BLE is connected.
 */
public final class GpsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CameraConnection connection;
    public final int mode;

    public GpsToggleListener(CameraConnection connection, int mode) {
        this.connection = connection;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CameraTransferViewModel viewModel = LlcApplication.getContext().cameraViewModel;
        if (!button.isPressed() || viewModel == null
                || !BleConnectionState.BLE_STATE_CONNECTED.equals(connection.bleState)) {
            return;
        }
        if (isChecked) {
            viewModel.startLocationUpdates((byte) 1);
        } else {
            viewModel.cancelLocationTimers();
            viewModel.setDeviceGpsState(GpsState.GPS_OFF);
            CameraTransferViewModel.deviceList.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
        }
    }
}
