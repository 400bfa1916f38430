/*
 * The positive choice on the camera fragment's operation sheet starts a camera connection through
 * CameraFragment.connectCamera, and the negative choice does nothing.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

/**
 * Implementation for the operation sheet of the camera fragment.
 */
public final class CameraSheetCallbacks implements ActionCallback2 {
    public final CameraFragment fragment;

    public CameraSheetCallbacks(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        fragment.connectCamera(6);
    }

    @Override
    public final void onNegative() {
    }
}
