/*
 * Handles the phone-side LUT button according to the links of the connected camera. With Wi-Fi and
 * BLE both connected, it shows loading and posts an empty LutCameraPostBean through the
 * repository, with the fragment as callback. With BLE only, it stores selectedLuts on the
 * application and opens the "phone_batch" flow in MainActivity. In every other case, including
 * when no camera is connected, it shows a notice whose action goes to LutActionListener mode 5.
 */
package app.solvirix.ui;

import android.view.View;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutPhoneClickListener implements View.OnClickListener {
    public final LutFragment fragment;

    @Override
    public final void onClick(View view) {
        boolean wifiConnected;
        boolean bleConnected;
        LutFragment lutFragment = this.fragment;
        CameraConnection connection = lutFragment.getConnectedCamera();
        // Without a connection, both flags are false, which leads to the notice dialog.
        if (connection != null) {
            wifiConnected = WifiConnectionState.WIFI_CONNECTED.equals(connection.wifiState);
            bleConnected = BleConnectionState.BLE_STATE_CONNECTED.equals(connection.bleState);
        } else {
            wifiConnected = false;
            bleConnected = false;
        }
        // Wi-Fi without BLE also ends in the notice branch.
        if (wifiConnected && bleConnected) {
            lutFragment.showLoading();
            lutFragment.repository.postCameraLut(0, new LutCameraPostBean(), lutFragment);
        } else if (!wifiConnected && bleConnected) {
            ((MainActivity) lutFragment.host).showBottomNavigation();
            // The list is set before onSelected is called, so it is already in place when the
            // batch flow starts.
            LlcApplication.getContext().setLutBatchTransferList(lutFragment.selectedLuts);
            ((MainActivity) lutFragment.host).onSelected(-1, "lut", "phone_batch");
        } else {
            NoticeFragment dialog = new NoticeFragment();
            dialog.setContent("", lutFragment.getResources().getString(2132017799), new LutActionListener(lutFragment, 5));
            dialog.showNow(lutFragment.getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
        }
    }

    public LutPhoneClickListener(LutFragment lutFragment) {
        this.fragment = lutFragment;
    }
}
