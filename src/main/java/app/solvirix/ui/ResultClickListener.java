/*
 * Handles clicks on ResultDialogFragment buttons. Both modes reach the CameraWifiConnectFragment
 * through the dialog's binding2 before acting on it.
 */
package app.solvirix.ui;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

/**
 * Click handler for ResultDialogFragment with two button modes.
 *
 * <ol>
 *   <li>Mode 0: clear the fragment's flag and dismiss.</li>
 *   <li>Other modes: clear the flag, call handleTimeout() and dismiss.</li>
 * </ol>
 */
public final class ResultClickListener implements View.OnClickListener {

    private final int mode;
    private final ResultDialogFragment dialog;

    public ResultClickListener(ResultDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ResultDialogFragment fragment = this.dialog;
                // When binding2 is null, the click does nothing and the dialog stays open.
                if (fragment.binding2 != null) {
                    CameraWifiConnectFragment target = fragment.binding2.fragment;
                    target.timeoutHandled = false;
                    // dismissAllowingStateLoss still dismisses the dialog if the click comes after
                    // the fragment's state has been saved.
                    fragment.dismissAllowingStateLoss();
                }
                break;
            }
            default: {
                ResultDialogFragment fragment = this.dialog;
                if (fragment.binding2 != null) {
                    CameraWifiConnectFragment target = fragment.binding2.fragment;
                    // The flag is cleared before handleTimeout runs, so that call sees the reset
                    // value.
                    target.timeoutHandled = false;
                    target.handleTimeout();
                    fragment.dismissAllowingStateLoss();
                }
                break;
            }
        }
    }
}
