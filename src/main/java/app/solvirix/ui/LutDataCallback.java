/*
 * Handles a byte array from the camera by mode: mode 0 treats the first byte as the camera's Wi-Fi
 * state, and any other mode treats it as the auto-transfer switch state. Only bArr[0] is read,
 * with 1 meaning on and any other value off; an empty array throws ArrayIndexOutOfBoundsException.
 */
package app.solvirix.ui;

import app.analytics.PreferenceStore;
import app.ble.DataCallback;
import app.camera.CameraConnection;

import java.util.ArrayList;

public final class LutDataCallback implements DataCallback {
    public final int mode;
    public final ViewModelHolder owner;
    public final CameraConnection callback;

    public LutDataCallback(ViewModelHolder viewModelHolder, CameraConnection cameraConnection, int i3) {
        this.mode = i3;
        this.owner = viewModelHolder;
        this.callback = cameraConnection;
    }

    @Override
    public final void onData(byte[] bArr) {
        int i3 = this.mode;
        ViewModelHolder viewModelHolder = this.owner;
        switch (i3) {
            case 0:
                int i4 = viewModelHolder.viewModel.autoTransferSwitchStatus;
                // Statuses 5 and 9 are kept; any other value, for example 0, becomes 7 before the
                // Wi-Fi flag is set.
                if (5 != i4 && 9 != i4) {
                    viewModelHolder.viewModel.autoTransferSwitchStatus = 7;
                }
                if (1 == bArr[0]) {
                    this.callback.setWifiConnected(Boolean.TRUE);
                } else {
                    this.callback.setWifiConnected(Boolean.FALSE);
                    PreferenceStore.getInstance().getClass();
                    // When the camera reports Wi-Fi off, the DATA_STORE_DEVELOPMENT_CODE_KEY
                    // preference entry is also written.
                    PreferenceStore.putValue("", "DATA_STORE_DEVELOPMENT_CODE_KEY");
                }
                // re-post the current list so observers refresh
                CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                break;
            default:
                viewModelHolder.getClass();
                boolean z3 = 1 == bArr[0];
                // Example: bArr[0] == 1 gives z3 true, while 0 or 2 gives false; the call always
                // passes true and the byte 3 alongside it.
                CameraTransferViewModel.setAutoTransferSwitch(viewModelHolder.viewModel, true, z3, this.callback, (byte) 3);
                break;
        }
    }
}
