/*
 * Back-press callback for the camera-connecting screen with an empty handler, so while enabled it
 * swallows the back press; the fragment argument is not stored.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;

public final class CameraConnectingBackCallback extends androidx.activity.OnBackPressedCallback {
    public CameraConnectingBackCallback(CameraConnectingFragment cameraConnectingFragment, boolean z3) {
        super(z3);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
