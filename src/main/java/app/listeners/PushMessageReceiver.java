/*
 * Shows the offline error message through the application context each time a broadcast arrives.
 * The intent's contents are ignored, so which broadcasts trigger it depends only on the filter it
 * is registered with.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;

public final class PushMessageReceiver extends BroadcastReceiver {
    public final PushNotificationDetailActivity activity;

    public PushMessageReceiver(PushNotificationDetailActivity pushNotificationDetailActivity) {
        this.activity = pushNotificationDetailActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LlcApplication.getContext().showMsg(this.activity.getString(R.string.offline_error));
    }
}
