/*
 * On each click, enqueues a liveviewsize command on RemoteShootingActivity with an
 * ActivityRunnable built from this listener and code 22. The setting's value is read into key
 * once, at construction.
 */
package app.listeners;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.analytics.CameraParam;
import app.camera.LiveViewSizeSetting;
import app.core.ActivityRunnable;

public final class LiveviewSizeClickListener implements View.OnClickListener {
    public final RemoteShootingActivity activity;
    public final String key;

    public LiveviewSizeClickListener(final RemoteShootingActivity activity, final LiveViewSizeSetting liveSizeSetting) {
        this.activity = activity;
        this.key = liveSizeSetting.getValue();
    }

    @Override
    public void onClick(final View v) {
        activity.enqueueCommand(CameraParam.liveviewsize, new ActivityRunnable(this, 22));
    }
}
