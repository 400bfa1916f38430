/*
 * Sends a one-byte shutter command over BLE through the application view model's writeToA. Before
 * sending, it may change the take-photos icon. The icon changes only when the remote is neither
 * paused nor busy and the binding still exists, and isHighlighted picks one of two drawables. The
 * command is written in every case, even after the view is gone.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;
import app.binding.CameraControlsBinding;

public final class ShutterCommandRunnable implements Runnable {
    public final byte command;
    public final ShutterRemoteControlFragment fragment;
    public final boolean isBusy;
    public final boolean isHighlighted;
    public final boolean isPaused;

    @Override
    public final void run() {
        ShutterRemoteControlFragment shutterRemoteControlFragment = this.fragment;
        if (!this.isPaused && !this.isBusy && (shutterRemoteControlFragment.binding != null)) {
            ((CameraControlsBinding) shutterRemoteControlFragment.binding).takePhotosView.setImageResource(this.isHighlighted ? 2131233447 : 2131233446);
        }
        LlcApplication.getContext().cameraViewModel.bleManager.writeToA(new byte[]{this.command});
    }

    /**
     * The parameters come in the order paused, busy, highlighted, command, which differs from the
     * field order. Swapping the booleans at a call site would still compile.
     */
    public ShutterCommandRunnable(ShutterRemoteControlFragment shutterRemoteControlFragment, boolean isPaused, boolean isBusy, boolean isHighlighted, byte command) {
        this.fragment = shutterRemoteControlFragment;
        this.isPaused = isPaused;
        this.isBusy = isBusy;
        this.isHighlighted = isHighlighted;
        this.command = command;
    }
}
