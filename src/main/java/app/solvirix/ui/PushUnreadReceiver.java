/*
 * Broadcast receiver that calls its fragment's onViewReady on an unread-count broadcast. It does
 * so only when the fragment's class simple name equals the name the application records as
 * current.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class PushUnreadReceiver extends BroadcastReceiver {

    public final BaseCameraFragment fragment;

    public PushUnreadReceiver(BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseCameraFragment fragment = this.fragment;
        // Only simple names are compared, so every instance of the matching fragment class counts
        // as current.
        boolean isCurrent = fragment.getClass().getSimpleName().equals(LlcApplication.getContext().getFragmentSimpleName());
        if ("BROADCAST_ACTION_GET_PUSH_INFO_UNREAD_COUNT".equals(intent.getAction()) && isCurrent) {
            fragment.onViewReady();
        }
    }
}
