/*
 * Back-press callback for the Wi-Fi connect screen with an empty handler, so while enabled it
 * swallows the back press; the fragment argument is not stored.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

public final class WifiConnectBackCallback extends androidx.activity.OnBackPressedCallback {
    public WifiConnectBackCallback(CameraWifiConnectFragment cameraWifiConnectFragment, boolean z3) {
        super(z3);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
