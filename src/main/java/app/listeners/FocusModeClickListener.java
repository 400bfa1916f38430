/*
 * On each click, enqueues a focusmode command on RemoteShootingActivity with an ActivityRunnable
 * built from this listener and code 23. The setting's value is read into key once, at
 * construction.
 */
package app.listeners;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.analytics.CameraParam;
import app.camera.FocusModeSetting;
import app.core.ActivityRunnable;

public final class FocusModeClickListener implements View.OnClickListener {
    public final RemoteShootingActivity activity;
    public final String key;

    public FocusModeClickListener(final RemoteShootingActivity activity, final FocusModeSetting focusModeSetting) {
        this.activity = activity;
        this.key = focusModeSetting.getValue();
    }

    @Override
    public void onClick(final View v) {
        activity.enqueueCommand(CameraParam.focusmode, new ActivityRunnable(this, 23));
    }
}
