/*
 * Broadcast receiver tied to one activity that reacts to the album-share action, but only when
 * that activity matches the one the application records by simple name. The main activity handles
 * the share itself, and any other matching activity finishes with result code 209.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

public final class ActivityCloseReceiver extends BroadcastReceiver {

    public final TransferBaseActivity activity;

    public ActivityCloseReceiver(TransferBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // When the application records no simple name, the main activity counts as the current
        // one.
        boolean tagEmpty = TextUtils.isEmpty(LlcApplication.getContext().getActivitySimpleName());
        boolean isSameActivity;
        if (tagEmpty) {
            isSameActivity = activity.getClass() == MainActivity.class;
        } else {
            isSameActivity = activity.getClass().getSimpleName()
                    .equals(LlcApplication.getContext().getActivitySimpleName());
        }

        // Both conditions must hold, so other actions, or an activity that does not match, are
        // ignored.
        if ("BROADCAST_ACTION_ALBUM_SHARE".equals(intent.getAction()) && isSameActivity) {
            int m = TransferBaseActivity.DEFAULT_VALUE;
            if (activity.getClass() == MainActivity.class) {
                activity.onAlbumShareReceived();
            } else {
                activity.setResult(209, new Intent());
                activity.finish();
            }
        }
    }
}
