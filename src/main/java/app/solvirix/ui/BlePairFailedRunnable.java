/*
 * Shows the owning fragment's pair-failed dialog, first giving it a binder that wraps this
 * runnable with code 26.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;

import app.core.CallbackHandler;

public final class BlePairFailedRunnable implements Runnable {
    public final CameraConnectingFragment fragment;

    public BlePairFailedRunnable(CameraConnectingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraConnectingFragment fragment = this.fragment;
        SimpleDialogFragment2 pairFailedDialog = fragment.pairFailedDialog;
        pairFailedDialog.binder = new CallbackHandler(this, 26);
        // showNow adds the dialog synchronously, so it is attached before run returns.
        pairFailedDialog.showNow(fragment.getChildFragmentManager(), "BLE_PAIR_FAILED_DIALOG_FRAGMENT");
    }
}
