/*
 * Back-press callback created with an initial enabled flag. While enabled, it consumes each back
 * press, because its handler performs no action.
 */
package app.solvirix.ui;

import androidx.activity.OnBackPressedCallback;

import com.zennolor.jp.lumixlab.controller.fragment.CameraPairingFragment;

public final class CameraPairingBackCallback extends OnBackPressedCallback {

    public CameraPairingBackCallback(CameraPairingFragment fragment, boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
