/*
 * Sends one setting change to the connected camera through the remote-shooting activity's client,
 * as a Runnable. Mode 0 wraps the send in catch blocks and turns a "touch" action into a press
 * followed by a release. Other modes send the action and both values to the camera host as given,
 * with no catch here.
 */
package app.listeners;

import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class RemoteCommandRunnable implements Runnable {
    public final int mode;
    public final RemoteShootingActivity activity;
    public final String action;
    public final String value1;
    public final String value2;

    public RemoteCommandRunnable(RemoteShootingActivity activity, String action, String value1, String value2, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.action = action;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String action = this.action;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity activity = this.activity;
                activity.getClass();
                try {
                    // A null action throws here. The outer catch ends the run without sending
                    // anything.
                    boolean isTouch = action.equals("touch");
                    String value1 = this.value1;
                    String value2 = this.value2;
                    try {
                        if (isTouch) {
                            activity.client.changeSetting(activity.cameraHost, "touch", value1, value2);
                            // Math.random() lies in [0, 1), and the long cast truncates, so the
                            // pause between press and release is always 50 ms. The release resends
                            // the first value with "off" as the second.
                            Thread.sleep((long) (Math.random() + 50.0));
                            activity.client.changeSetting(activity.cameraHost, "touch", value1, "off");
                        } else {
                            activity.client.changeSetting(activity.cameraHost, action, value1, value2);
                        }
                    } catch (Throwable ex) {
                        synchronized (ThreadLock.class) {

                        }
                    }
                } catch (Throwable ex) {
                    synchronized (ThreadLock.class) {

                    }
                }
                break;
            default:
                RemoteShootingActivity activity2 = this.activity;
                activity2.client.changeSetting(activity2.cameraHost, this.action, this.value1, this.value2);
                break;
        }
    }
}
