/*
 * Reacts to a local broadcast carrying the auto-transfer start command by dropping the Bluetooth
 * link of the currently selected camera. It reads the static deviceList on CameraTransferViewModel
 * at the view model's selectedIndex and calls setWifiConnected(false) on that camera. Only when
 * that camera's Wi-Fi state is unconnected and its BLE state is connected does it disconnect
 * through the view model's bleManager. It then re-posts the device list so observers refresh, and
 * schedules a follow-up ActivityRunnable ten seconds later.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.core.ActivityRunnable;
import app.analytics.ThreadLock;

import java.util.ArrayList;
import java.util.Objects;

public final class BleAutoTransferReceiver extends BroadcastReceiver {
    public BleAutoTransferReceiver(CameraTransferViewModel viewModel2) {
        this.viewModel = viewModel2;
    }

    /**
     * Held so onReceive can reach selectedIndex and bleManager; the device list itself is static
     * on the class, not on this instance.
     */
    public final CameraTransferViewModel viewModel;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both the action and the characteristic extra must match, or the broadcast is ignored; a
        // missing extra makes getStringExtra return null, so the equals check is simply false.
        if ("BROADCAST_ACTION_SEND_BLE_DATA".equals(intent.getAction()) && "AutoTransferStartCmd".equals(intent.getStringExtra("INTENT_KEY_BLE_CHARAC"))) {
            intent.getIntExtra("INTENT_KEY_BLE_VALUE", 0);
            viewModel.getClass();
            // requireNonNull throws NullPointerException if the LiveData has no value yet, and get
            // throws IndexOutOfBoundsException when selectedIndex is outside the list.
            ArrayList deviceList = (ArrayList) CameraTransferViewModel.deviceList.getValue();
            Objects.requireNonNull(deviceList);
            CameraConnection cameraConnection = (CameraConnection) deviceList.get(viewModel.selectedIndex);
            Boolean wifiEnabled = Boolean.FALSE;
            cameraConnection.setWifiConnected(wifiEnabled);
            viewModel.getClass();
            Objects.toString(((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).wifiState);
            synchronized(ThreadLock.class) {
            }
            viewModel.getClass();
            Objects.toString(((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).bleState);
            synchronized(ThreadLock.class) {
            }
            viewModel.getClass();
            // Each read goes back to the LiveData value and selectedIndex, so the check sees the
            // state after setWifiConnected above; any other state pair leaves the link alone.
            if (((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).wifiState.equals(WifiConnectionState.WIFI_UNCONNECTED)) {
                viewModel.getClass();
                if (((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).bleState.equals(BleConnectionState.BLE_STATE_CONNECTED)) {
                    viewModel.bleManager.disconnect();
                    ArrayList arrayList = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                    Objects.requireNonNull(arrayList);
                    // The state update is skipped when the list is empty or the selected slot
                    // holds null; the disconnect above has already been requested either way.
                    if (arrayList.size() > 0 && ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex) != null) {
                        ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
                        androidx.lifecycle.MutableLiveData liveData = CameraTransferViewModel.deviceList;
                        // The list was changed in place, so posting the same object is what makes
                        // observers run again; postValue delivers on the main thread.
                        liveData.postValue((ArrayList) liveData.getValue());
                    }
                    // The no-argument Handler binds to the looper of the thread running onReceive;
                    // the ActivityRunnable built with this receiver and code 29 runs there after
                    // 10000 ms.
                    new Handler().postDelayed(new ActivityRunnable(this, 29), 10000L);
                }
            }
        }

    }
}
