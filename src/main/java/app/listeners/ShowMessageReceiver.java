/*
 * Broadcast receiver that shows one fixed string resource as an application message for every
 * broadcast it receives. It does not check the intent's action.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

public final class ShowMessageReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    public ShowMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LlcApplication.getContext().showMsg(activity.getString(2132017532));
    }
}
