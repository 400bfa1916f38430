/*
 * Handles LiveDeliveryFragment callbacks. A camera check looks up the saved selection in the
 * shared device list and branches on its BLE state. Every UI step goes back through the activity's
 * UI thread as a LiveDeliveryTask2, with mode 0 or mode 1.
 */
package app.solvirix.ui;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import live.FragmentCallback;

import com.google.android.gms.common.GoogleApiAvailability;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryFragment;

/**
 * Callback handler for LiveDeliveryFragment: camera connection check, account
 * picking, Play services errors and the error dialog.
 */
public final class LiveDeliveryCallbacks2 implements FragmentCallback, Action2 {

    public final LiveDeliveryFragment fragment;

    public LiveDeliveryCallbacks2(LiveDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraCheck() {
        CameraTransferViewModel vm = LlcApplication.getContext().cameraViewModel;
        // If the device list is null or empty, or the saved index is past its end, the method does
        // nothing: no thread, task or dialog.
        if (CameraTransferViewModel.deviceList.getValue() != null
                && CameraTransferViewModel.deviceList.getValue().size() > 0
                && vm.selectedIndex < CameraTransferViewModel.deviceList.getValue().size()) {
            CameraConnection selectedCamera = CameraTransferViewModel.deviceList.getValue().get(vm.selectedIndex);
            if (selectedCamera.bleState == BleConnectionState.BLE_STATE_CONNECTED) {
                // A connected camera is handled on a new background thread by a DispatchRunnable
                // in mode 4, with this object and the view model.
                Runnable connectedTask = new DispatchRunnable(4, this, vm);
                new Thread(connectedTask).start();
            } else {
                // If the camera is not connected, mode 0 of LiveDeliveryTask2 is posted instead.
                fragment.requireActivity().runOnUiThread(new LiveDeliveryTask2(this, 0));
            }
        }
    }

    /** The camera's current network has been read: go on to the settings screen. */
    @Override
    public final void execute2() {
        fragment.requireActivity().runOnUiThread(new LiveDeliveryTask2(this, 1));
    }

    @Override
    public final void onAccountPick() {
        fragment.accountPicker.launch(fragment.credential.newChooseAccountIntent(), null);
    }

    @Override
    public final void onPlayServicesError(int connectionStatusCode) {
        LiveDeliveryFragment self = fragment;
        // getErrorDialog returns null when no dialog exists for the status code, so the null check
        // below is needed.
        Dialog dialog = GoogleApiAvailability.getInstance()
                .getErrorDialog(self, connectionStatusCode, 1002);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public final void onError() {
        Fragment self = fragment;
        String advice = self.getString(R.string.live_delivery_advice);
        TextDialogFragment dialog = new TextDialogFragment();
        dialog.message = advice;
        // showNow commits at once, and the tag identifies the dialog in the child fragment
        // manager.
        dialog.showNow(self.getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
    }
}
