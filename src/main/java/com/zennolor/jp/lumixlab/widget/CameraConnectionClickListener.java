/*
 * Gates an action on the selected camera's Bluetooth LE link. On click it looks up the currently
 * selected device in the shared static device list, then either calls the OnConnectedListener or
 * shows a not-connected dialog. All the state it checks comes from the application's camera view
 * model and that list, not from the listener itself.
 */
package com.zennolor.jp.lumixlab.widget;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.TextDialogFragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;

public final class CameraConnectionClickListener implements View.OnClickListener {
    public final FragmentManager fragmentManager;
    public final OnConnectedListener listener;

    public CameraConnectionClickListener(final FragmentManager fragmentManager, final OnConnectedListener listener) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    @Override public final void onClick(View view) {
        final CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
        // With no device list yet, the click does nothing: no callback and no dialog.
        if (CameraTransferViewModel.deviceList.getValue() == null) return;
        // selectedIndex must be a valid index into the list, otherwise get throws.
        if (((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(cameraViewModel.selectedIndex)).bleState == BleConnectionState.BLE_STATE_CONNECTED) {
            if (listener != null) listener.onConnected();
        } else {
            final TextDialogFragment fragment = new TextDialogFragment();
            fragment.message = LlcApplication.getContext().getString(R.string.camera_not_connected);
            // showNow commits the dialog fragment synchronously under a fixed tag.
            fragment.showNow(fragmentManager, "LIVE_DELIVERY_ERROR_TAG");
        }
    }
}
