/*
 * Ties the preview surface's lifecycle to the activity's polling thread. Creating the surface
 * starts a RemoteShootingTask4 thread when none is recorded. Destroying it sets isPolling and
 * interrupts a live thread. Size changes are stored in afData.
 */
package app.listeners;

import android.view.SurfaceHolder;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class RemoteSurfaceCallback implements SurfaceHolder.Callback {
    public final RemoteShootingActivity activity;

    public RemoteSurfaceCallback(RemoteShootingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        // j and k are the new surface width and height passed by SurfaceHolder.Callback.
        activity.afData.width = j;
        activity.afData.height = k;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // isPolling is cleared here and set again in surfaceDestroyed.
        activity.isPolling = false;
        // A new thread starts only when the field is null, and this class never resets it to null.
        if (activity.pollThread == null) {
            activity.pollThread = new Thread(new RemoteShootingTask4(activity, 8));
            activity.pollThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        activity.isPolling = true;
        // Only a thread that is still alive is interrupted; a finished one is left as it is.
        if (activity.pollThread != null && activity.pollThread.isAlive()) {
            activity.pollThread.interrupt();
        }
    }

}
