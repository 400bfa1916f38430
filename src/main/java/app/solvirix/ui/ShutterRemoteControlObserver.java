/*
 * Handles two kinds of LiveData for the shutter remote screen, chosen by type: 0 receives the
 * camera connection list, and any other value receives a result byte from a camera request. Both
 * branches read and write the shared CameraTransferViewModel on the application context. Its state
 * field works as the request mode, 1 or 2, and cachedBoolean is set or cleared along with it. The
 * list branch tracks connection changes in fragment.lastDisconnected and updates the connection
 * display. The result branch queues further actions on the application executor, republishes the
 * device list, or sends an error message to the fragment's handler.
 */
package app.solvirix.ui;

import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.Observer;

import app.binding.CameraControlsBinding;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.dispatch2.ActionRunnable;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;

import java.util.ArrayList;

public final class ShutterRemoteControlObserver implements Observer {
    public final int type;
    public final ShutterRemoteControlFragment fragment;

    public ShutterRemoteControlObserver(ShutterRemoteControlFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    ArrayList list = (ArrayList) obj;
                    ShutterRemoteControlFragment fragment = this.fragment;
                    // The selected camera is used only when selectedIndex is inside the list. A
                    // null entry or a missing binding skips every update, including
                    // lastDisconnected.
                    if (LlcApplication.getContext().cameraViewModel.selectedIndex < list.size()) {
                        CameraConnection camera = (CameraConnection) list.get(LlcApplication.getContext().cameraViewModel.selectedIndex);
                        if (camera != null) {
                            ViewBinding binding = fragment.binding;
                            if (binding != null) {
                                ((CameraControlsBinding) binding).cameraNameText.setText(camera.cameraName);
                                // Status is -1 when operationStatus or its value is null. Only
                                // 100 together with a BLE connection counts as connected.
                                int status = LlcApplication.getContext().cameraViewModel.operationStatus != null
                                        && LlcApplication.getContext().cameraViewModel.operationStatus.getValue() != null
                                        ? ((Integer) LlcApplication.getContext().cameraViewModel.operationStatus.getValue()).intValue() : -1;
                                boolean connected = BleConnectionState.BLE_STATE_CONNECTED == camera.bleState && 100 == status;
                                Boolean lastDisconnected = fragment.lastDisconnected;
                                // lastDisconnected has three states: null until the first usable
                                // list arrives, then the inverse of the last computed connection.
                                // The first list only records that state and updates the display.
                                if (lastDisconnected == null) {
                                    fragment.lastDisconnected = !connected;
                                    fragment.updateConnectionState(WifiConnectionState.WIFI_CONNECTED == camera.wifiState, connected);
                                } else if (connected) {
                                    // A change from disconnected to connected does not touch the
                                    // display. Instead it sets request mode 1 with cachedBoolean
                                    // true and queues action 10. If the camera was already
                                    // connected, only the display is refreshed with the Wi-Fi
                                    // state and true.
                                    if (lastDisconnected) {
                                        fragment.lastDisconnected = Boolean.FALSE;
                                        CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
                                        cameraViewModel.state = 1;
                                        cameraViewModel.cachedBoolean = Boolean.TRUE;
                                        LlcApplication.executor.execute(new ActionRunnable(10));
                                    } else {
                                        fragment.lastDisconnected = Boolean.FALSE;
                                        fragment.updateConnectionState(WifiConnectionState.WIFI_CONNECTED == camera.wifiState, true);
                                    }
                                } else {
                                    // Any list that arrives while not connected marks the fragment
                                    // disconnected and shows that, whatever the previous state
                                    // was.
                                    fragment.lastDisconnected = Boolean.TRUE;
                                    fragment.updateConnectionState(WifiConnectionState.WIFI_CONNECTED == camera.wifiState, false);
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    Byte result = (Byte) obj;
                    ShutterRemoteControlFragment fragment = this.fragment;
                    // A result byte of 0 counts as success; any other value goes to the failure
                    // branch.
                    if (result.byteValue() == 0) {
                        // In request mode 1 a success queues action 11. In mode 2 the mode goes
                        // back to 1 and the flag is cleared. The current camera list is then
                        // passed back into deviceList, but only when that list is present.
                        if (1 == LlcApplication.getContext().cameraViewModel.state) {
                            LlcApplication.executor.execute(new ActionRunnable(11));
                        } else if (2 == LlcApplication.getContext().cameraViewModel.state
                                && LlcApplication.getContext().cameraViewModel != null) {
                            if (CameraTransferViewModel.deviceList != null) {
                                if (CameraTransferViewModel.deviceList.getValue() != null) {
                                    CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
                                    cameraViewModel.state = 1;
                                    cameraViewModel.cachedBoolean = null;
                                    androidx.lifecycle.MutableLiveData cameraList = CameraTransferViewModel.deviceList;
                                    // Setting the list to its own value makes the deviceList
                                    // observers run again with the same cameras, now that mode 1
                                    // is set.
                                    cameraList.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                                }
                            }
                        }
                    } else {
                        // On failure, every mode is reset to 1 and cachedBoolean is cleared before
                        // the error is reported.
                        CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
                        cameraViewModel.state = 1;
                        cameraViewModel.cachedBoolean = null;
                        String string = fragment.getString(2132017201);
                        // The error text goes out as message 32, with the string under
                        // BUNDLE_KEY_API_ERROR_MESSAGE. Without a handler nothing is reported,
                        // although the reset above has already happened.
                        if (fragment.handler != null) {
                            Message message = Message.obtain();
                            message.what = 32;
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_KEY_API_ERROR_MESSAGE", string);
                            message.setData(bundle);
                            fragment.handler.sendMessage(message);
                        }
                    }
                    return;
                }
        }
    }
}
