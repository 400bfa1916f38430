package ui;

import androidx.activity.OnBackPressedCallback;

import com.zennolor.jp.lumixlab.controller.fragment.CameraUsbConnectionFragment;

/**
 * System back on the USB connection guide: handled by the screen's own back key handling.
 */
public final class UsbConnectionBackCallback extends OnBackPressedCallback {
    public final CameraUsbConnectionFragment fragment;

    public UsbConnectionBackCallback(CameraUsbConnectionFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.onBackKeyPressed();
    }
}
