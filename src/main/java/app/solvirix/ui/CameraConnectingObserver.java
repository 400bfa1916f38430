/*
 * One LiveData observer class serves two streams of the camera-connecting fragment, chosen by
 * mode. Mode 0 receives an Integer progress, shows it on the loading progress bar and, at exactly
 * 100, stores and posts a completion task on the fragment's handler. Any other mode receives a
 * list but ignores its contents. If the selected camera's BLE state is disconnected, it cancels
 * the pending scan-timeout and completion callbacks and shows the disconnection dialog.
 */
package app.solvirix.ui;

import androidx.lifecycle.Observer;

import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;

import java.util.ArrayList;

import app.binding.LoadingBinding;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.core.CallbackHandler;
import app.analytics.ThreadLock;

public final class CameraConnectingObserver implements Observer {
    public final int mode;
    public final CameraConnectingFragment fragment;

    public CameraConnectingObserver(CameraConnectingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (mode) {
            case 0: {
                Integer it = (Integer) arg;
                synchronized (ThreadLock.class) {
                }
                ((LoadingBinding) this.fragment.binding).progressBar.setProgress(it.intValue());
                // equals(100) boxes the literal to Integer, so only exactly 100 posts completion;
                // 99 or 101 just move the bar.
                if (it.equals(100)) {
                    // The task is kept on the fragment as well as posted so the disconnect branch
                    // can cancel it with removeCallbacks.
                    CameraConnectTask completeRunnable = this.fragment.completeRunnable = new CameraConnectTask(this.fragment, it);
                    this.fragment.handler.post(completeRunnable);
                }
                return;
            }
            default: {
                ArrayList it = (ArrayList) arg;
                // Any exception from the device lookup or from showing the dialog is swallowed
                // here, and the observer stays registered.
                try {
                    CameraConnection camera = this.fragment.getSelectedDevice();
                    if (camera != null && camera.bleState.equals(BleConnectionState.BLE_STATE_DISCONNECTED)) {
                        synchronized (ThreadLock.class) {
                        }
                        this.fragment.handler.removeCallbacks(this.fragment.scanTimeoutTask);
                        this.fragment.handler.removeCallbacks(this.fragment.completeRunnable);
                        ConfirmDialogFragment disconnectedDialog = this.fragment.scanResultListener;
                        disconnectedDialog.binder = new CallbackHandler(this.fragment, 25);
                        disconnectedDialog.showNow(this.fragment.getChildFragmentManager(), "BLE_PAIRING_DISCONNECTED_DIALOG_FRAGMENT");
                    }
                } catch (Exception e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                return;
            }
        }
    }
}
