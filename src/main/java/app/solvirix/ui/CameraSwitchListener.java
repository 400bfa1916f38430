/*
 * Handles the user toggling two camera switches on the camera screen, with the mode choosing which
 * one. Mode 0 records the Wi-Fi band on the current camera and, when it is BLE-connected without
 * Wi-Fi, queues a one-byte BLE write with that band. Any other mode sends an auto-transfer command
 * over the connected camera and logs analytics events when tracking is on. Both branches ignore
 * changes not made by a press.
 */
package app.solvirix.ui;

import android.widget.CompoundButton;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import app.dispatch2.ActionRunnable;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiBand;
import app.camera.WifiConnectionState;
import app.ble.CharacteristicWrite;
import app.ble.GattController;
import app.wifi.connect.HexUtils;
import app.util.StringUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.BitFlags;
import app.analytics.ThreadLock;

import java.util.HashMap;

public final class CameraSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 is the Wi-Fi band switch; every other value is the auto-send switch.
     */
    public final int mode;
    public final CameraFragment fragment;

    public CameraSwitchListener(CameraFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CameraFragment camFragment = this.fragment;
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                // isPressed filters out changes made from code, such as restoring the switch
                // state, so only real taps send commands.
                if (button.isPressed()) {
                    CameraConnection camera = camFragment.getCurrentCamera();
                    if (camera != null) {
                        // The band is saved on the camera even when no BLE write follows below.
                        camera.wifiBand = isChecked ? WifiBand.STATE_5G : WifiBand.STATE_24G;
                        if (camera.bleState.equals(BleConnectionState.BLE_STATE_CONNECTED) && camera.wifiState.equals(WifiConnectionState.WIFI_UNCONNECTED)) {
                            GattController gattController = LlcApplication.getContext().cameraViewModel.bleManager;
                            // 0x02 stands for the 5 GHz band and 0x01 for 2.4 GHz, matching the
                            // band stored above.
                            byte[] bArr = isChecked ? new byte[]{0x02} : new byte[]{0x01};
                            HexUtils.bytesToHex(bArr);
                            synchronized (ThreadLock.class) {
                            }
                            // Write type 1 is BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE.
                            gattController.characteristicV.setWriteType(1);
                            CharacteristicWrite characteristicWrite = new CharacteristicWrite(bArr, 0, gattController.characteristicV, null, null);
                            gattController.writeQueue.add(characteristicWrite);
                            // processQueue is called only when this write is the sole queued
                            // entry; with earlier writes still queued, it is not called here.
                            if (gattController.writeQueue.size() == 1) {
                                gattController.processQueue();
                            }
                        }
                    }
                }
                break;
            default:
                if (button.isPressed()) {
                    CameraConnection camera2 = camFragment.getCurrentCamera();
                    if (camera2 != null && BleConnectionState.BLE_STATE_CONNECTED.equals(camera2.bleState)) {
                        // Switching on sets autoTransferSwitchStatus 0, sends 0x01 and posts
                        // ActionRunnable(6) after 1 s. Switching off clears `busy` only without a
                        // Wi-Fi connection and sends 0x03 when flag 2 is set, otherwise 0x02.
                        if (isChecked) {
                            LlcApplication.getContext().cameraViewModel.autoTransferSwitchStatus = 0;
                            BaseCameraFragment.sendCameraCommand((byte) 0x01);
                            LlcApplication.mainHandler.postDelayed(new ActionRunnable(6), 1000L);
                        } else {
                            if (WifiConnectionState.WIFI_CONNECTED != camera2.wifiState) {
                                camera2.busy = Boolean.FALSE;
                            }
                            LlcApplication.getContext().cameraViewModel.autoTransferSwitchStatus = 1;
                            if (BitFlags.isFlagSet(2)) {
                                BaseCameraFragment.sendCameraCommand((byte) 0x03);
                            } else {
                                BaseCameraFragment.sendCameraCommand((byte) 0x02);
                            }
                        }
                        // The Operation event is sent for every press in either direction. The
                        // Complete event is sent only when Wi-Fi is already connected or the
                        // switch was turned off.
                        if (AnalyticsTracker.isTrackingEnabled()) {
                            HashMap params = StringUtils.newMap("ScreenName", "カメラ接続完了画面");
                            params.put("SettingAutoSendPhoto", isChecked ? "OFFからON" : "ONからOFF");
                            AnalyticsTracker.trackAction("SettingAutoSendPhotoOperation", params);
                            if (WifiConnectionState.WIFI_CONNECTED.equals(camera2.wifiState) || !isChecked) {
                                HashMap map = new HashMap<>();
                                map.put("ScreenName", "カメラ接続完了画面");
                                AnalyticsTracker.trackAction("SettingAutoSendPhotoComplete", map);
                            }
                        }
                    }
                }
                break;
        }
    }
}
