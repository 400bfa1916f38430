/*
 * Responds when the camera pager lands on a new page by dropping the link to the camera being left
 * and moving the selection. When the index really changes, it disconnects BLE, clears the device
 * reference, and resets connected BLE and Wi-Fi states on that camera. It then stores the new
 * index in the fragment and the shared view model, posts the device list again so its observers
 * rerun, and refreshes the arrows and the indicator.
 */
package app.solvirix.ui;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;
import androidx.viewpager2.widget.ViewPager2;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import java.util.ArrayList;

public final class CameraPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final CameraFragment fragment;

    public CameraPageChangeListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        CameraFragment fragment = this.fragment;
        // Selecting the page already held in selectedIndex does nothing, so no disconnect happens.
        if (fragment.selectedIndex != position) {
            fragment.setConnectionProgress(false);
            // Read before selectedIndex is overwritten below.
            CameraConnection camera = fragment.getCurrentCamera();
            if (camera != null) {
                LlcApplication.getContext().cameraViewModel.bleManager.disconnect();
                camera.bluetoothDevice = null;
                if (BleConnectionState.BLE_STATE_CONNECTED.equals(camera.bleState)) {
                    camera.setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
                }

                LlcApplication.getContext().setAllowBleScanning(true);
                // The Wi-Fi network and session are released only when the old camera was
                // connected, so cameras already unconnected are left untouched.
                if (WifiConnectionState.WIFI_CONNECTED.equals(camera.wifiState)) {
                    WifiConnector.releaseNetwork();
                    WifiSessionManager.releaseWifi();
                    camera.setWifiState(WifiConnectionState.WIFI_UNCONNECTED);
                }
            }

            fragment.selectedIndex = position;
            if (LlcApplication.getContext().cameraViewModel != null) {
                LlcApplication.getContext().cameraViewModel.selectedIndex = fragment.selectedIndex;
                androidx.lifecycle.MutableLiveData deviceList = CameraTransferViewModel.deviceList;
                // Setting the list to its own current value makes LiveData notify its observers
                // again without changing the contents.
                deviceList.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
            }

            fragment.updateNavigationArrows();
            fragment.updateIndicator(fragment.selectedIndex);
            LlcApplication.getContext().setBluetoothScanCallbackTimestamp(0L);
        }

    }
}
