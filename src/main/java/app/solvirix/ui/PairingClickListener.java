/*
 * Handles two buttons on the camera pairing screen. Each acts only while the nav controller's
 * current destination has one fixed id, so taps after navigating away do nothing. Code 0 navigates
 * to another destination. Any other code re-enables BLE scanning, shows a view in the activity,
 * pops the back stack and records the BLE manager's public address in the view model's seen keys.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraPairingFragment;

public final class PairingClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final CameraPairingFragment fragment;

    public PairingClickListener(CameraPairingFragment cameraPairingFragment, int i) {
        this.action = i;
        this.fragment = cameraPairingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.action;
        CameraPairingFragment cameraPairingFragment = this.fragment;
        cameraPairingFragment.getClass();
        switch (i) {
            case 0:
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(cameraPairingFragment);
                // Checking the destination first also avoids calling navigate from a destination
                // that lacks this action, which NavController rejects with an exception.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == 2131362171) {
                    synchronized (app.analytics.ThreadLock.class) {
                    }
                    androidx.navigation.fragment.NavHostFragment.findNavController(cameraPairingFragment).navigate(2131361853, null, null);
                    return;
                }
                return;
            default:
                androidx.navigation.NavController navController2 = androidx.navigation.fragment.NavHostFragment.findNavController(cameraPairingFragment);
                if (navController2.getCurrentDestination() != null && navController2.getCurrentDestination().getId() == 2131362171) {
                    synchronized (app.analytics.ThreadLock.class) {
                    }
                    com.zennolor.jp.lumixlab.LlcApplication.getContext().setAllowBleScanning(true);
                    // Visibility 0 is View.VISIBLE; the view is looked up in the activity rather
                    // than in this fragment's layout.
                    cameraPairingFragment.requireActivity().findViewById(2131363167).setVisibility(0);
                    androidx.navigation.fragment.NavHostFragment.findNavController(cameraPairingFragment).popBackStack();
                    app.wifi.connect.HexUtils.bytesToHex(cameraPairingFragment.viewModel.bleManager.publicAddress);
                    synchronized (app.analytics.ThreadLock.class) {
                    }
                    CameraTransferViewModel cameraTransferViewModel = cameraPairingFragment.viewModel;
                    byte[] deviceId = cameraTransferViewModel.bleManager.publicAddress;
                    // The address is read from bleManager after popBackStack and added to the view
                    // model's seenKeys.
                    cameraTransferViewModel.seenKeys.add(deviceId);
                    return;
                }
                return;
        }
    }
}
