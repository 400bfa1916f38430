/*
 * Runnable whose work for RemoteShootingActivity depends on its mode. Any mode other than 0 clears
 * the command queue, sends "playmode" to the camera host, sets enabled and busy, and posts a mode
 * 0 copy to the root view. Mode 0 then finishes the activity and passes on result code 209 when
 * the stored result carries it.
 */
package app.listeners;

import android.content.Intent;

import app.binding.CameraFocusBinding;
import app.analytics.ThreadLock;
import androidx.activity.result.ActivityResult;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class ShootingActivityTask implements Runnable {

    public final RemoteShootingActivity activity;
    public final ActivityResult result;
    public final int mode;

    public ShootingActivityTask(RemoteShootingActivity act, ActivityResult res, int mode) {
        this.mode = mode;
        this.activity = act;
        this.result = res;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                RemoteShootingActivity dialog = activity;
                RemoteShootingActivity dialog2 = activity;
                // Only result code 209 is passed back to the caller, with an empty Intent; any
                // other code finishes without setting a result.
                if (result.getResultCode() == 209) {
                    dialog2.setResult(209, new Intent());
                    dialog.finish();
                } else {
                    dialog2.finish();
                }
                break;
            default:
                dialog = activity;
                try {
                    dialog.commandQueue.clear();
                    dialog.client.sendCommand(dialog.cameraHost, "playmode");
                } catch (Throwable th) {
                    // Any failure while clearing or sending is swallowed, so the flags are still
                    // set and the finish is still posted.
                    synchronized (ThreadLock.class) {}
                }
                dialog.enabled = true;
                dialog.busy = true;
                ((CameraFocusBinding) activity.binding).rootLayout.post(new ShootingActivityTask(activity, result, 0));
                break;
        }
    }
}
