/*
 * Broadcast receiver that makes the shutter remote control fragment send operation 1 when the
 * close-shutter-remote-control action arrives; it ignores all other actions.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;

public final class ShutterCloseReceiver extends BroadcastReceiver {

    public final ShutterRemoteControlFragment fragment;

    public ShutterCloseReceiver(ShutterRemoteControlFragment shutterRemoteControlFragment) {
        this.fragment = shutterRemoteControlFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // With the constant on the left, a null action simply fails the test.
        if ("BROADCAST_ACTION_CLOSE_SHUTTER_REMOTE_CONTROL".equals(intent.getAction())) {
            fragment.sendOperation(1);
        }
    }
}
