/*
 * Click listener that queues a light-metering command on the remote shooting screen, using the
 * value of the chosen setting.
 */
package app.listeners;

import android.view.View;

import app.analytics.CameraParam;
import app.camera.LightMeteringSetting;
import app.core.ActivityRunnable;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class ShootingClickListener2 implements View.OnClickListener {

    public final RemoteShootingActivity activity;
    public final String key;

    public ShootingClickListener2(RemoteShootingActivity activity, LightMeteringSetting setting) {
        this.activity = activity;
        // The value is read once when the listener is built, not each time it is clicked.
        this.key = setting.getValue();
    }

    @Override
    public final void onClick(View v) {
        CameraParam lightmetering = CameraParam.lightmetering;
        ActivityRunnable action = new ActivityRunnable(this, 21);
        int[] intPair = RemoteShootingActivity.keyCodes;
        // The action goes through the activity's command queue instead of running directly inside
        // the click.
        activity.enqueueCommand(lightmetering, action);
    }
}
