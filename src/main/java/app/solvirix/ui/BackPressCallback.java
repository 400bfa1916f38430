/*
 * Back-press handler for CameraPairingWaitingFragment. It clears stopPending, stops the BLE scan,
 * calls allowBleScanning and then navigates to the add-camera screen. The enabled flag goes
 * straight to OnBackPressedCallback, which invokes handleOnBackPressed only while enabled.
 */
package app.solvirix.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraPairingWaitingFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public final CameraPairingWaitingFragment fragment;

    public BackPressCallback(CameraPairingWaitingFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.stopPending = Boolean.FALSE;

        this.fragment.bleController.stopScan();
        CameraPairingWaitingFragment.allowBleScanning();
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_cameraPairingWaitingFragment_to_addCameraFragment, null, null);
    }
}
