package app.listeners;

import android.view.View;

import app.analytics.CameraParam;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

/**
 * Click listener that asks the remote shooting screen to show the list for one camera setting.
 */
public final class RemoteShootingClickListener implements View.OnClickListener {

    public final int action;

    public final RemoteShootingActivity activity;

    /**
     * Setting whose list is shown.
     */
    public final CameraParam item;

    /**
     * Constructs a remote shooting click listener.
     */
    public RemoteShootingClickListener(RemoteShootingActivity activity, CameraParam  item, int action) {
        this.action = action;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int[] i = RemoteShootingActivity.keyCodes;
        // Every branch calls showQualityList with item, whatever the action.
        switch (action) {
            case 0 -> activity.showQualityList(item);
            case 1 -> activity.showQualityList(item);
            default -> activity.showQualityList(item);
        }
    }
}
