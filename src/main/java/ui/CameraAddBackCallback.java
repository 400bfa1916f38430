package ui;

import androidx.activity.OnBackPressedCallback;

import com.zennolor.jp.lumixlab.controller.fragment.CameraAddFragment;

/**
 * System back on the camera-add screen: handled by the screen's own back key handling.
 */
public final class CameraAddBackCallback extends OnBackPressedCallback {
    public final CameraAddFragment fragment;

    public CameraAddBackCallback(CameraAddFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.onBackKeyPressed();
    }
}
