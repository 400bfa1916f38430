/*
 * Positive/negative callback for FirmwareUpdateDetailFragment: a positive answer calls
 * connectCamera(6), and a negative one does nothing.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;

public final class FirmwareUpdateCallback implements ActionCallback2 {

    public final FirmwareUpdateDetailFragment fragment;

    public FirmwareUpdateCallback(FirmwareUpdateDetailFragment fragment) {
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
