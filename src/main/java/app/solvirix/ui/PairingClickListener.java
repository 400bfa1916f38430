package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraPairingFragment;

/**
 * Both buttons act only while the current navigation destination has id 2131362171. A repeat tap
 * after navigating away therefore does nothing.
 */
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
                r1.L_2 navController = androidx.navigation.fragment.NavHostFragment.F(cameraPairingFragment);
                if (navController.f() != null && navController.f().Y == 2131362171) {
                    synchronized (app.analytics.ThreadLock.class) {
                    }
                    // Action 0 moves forward to another destination.
                    androidx.navigation.fragment.NavHostFragment.F(cameraPairingFragment).k(2131361853, null, null);
                    return;
                }
                return;
            default:
                r1.L_2 navController2 = androidx.navigation.fragment.NavHostFragment.F(cameraPairingFragment);
                if (navController2.f() != null && navController2.f().Y == 2131362171) {
                    synchronized (app.analytics.ThreadLock.class) {
                    }
                    // The default re-enables BLE scanning, shows the activity view again and pops
                    // this screen.
                    com.zennolor.jp.lumixlab.LlcApplication.getContext().setAllowBleScanning(true);
                    cameraPairingFragment.requireActivity().findViewById(2131363167).setVisibility(0);
                    androidx.navigation.fragment.NavHostFragment.F(cameraPairingFragment).n();
                    app.wifi.connect.HexUtils.toHexString(cameraPairingFragment.viewModel.bleManager.deviceId);
                    synchronized (app.analytics.ThreadLock.class) {
                    }
                    // The current device id is recorded as paired after popping, using the view
                    // model held by this fragment.
                    CameraTransferViewModel cameraTransferViewModel = cameraPairingFragment.viewModel;
                    byte[] deviceId = cameraTransferViewModel.bleManager.deviceId;
                    cameraTransferViewModel.pairedDeviceIds.add(deviceId);
                    return;
                }
                return;
        }
    }
}
