package app.listeners;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;

import java.util.HashMap;

/**
 * Mode 0 closes the screen; any other mode handles a tap on the notification link.
 */
public final class PushDetailClickListener implements View.OnClickListener {
    public final int mode;

    public final PushNotificationDetailActivity activity;

    public PushDetailClickListener(PushNotificationDetailActivity pushNotificationDetailActivity, int i) {
        this.mode = i;
        this.activity = pushNotificationDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PushNotificationDetailActivity pushNotificationDetailActivity = this.activity;
        switch (mode) {
            case 0:
                int i = PushNotificationDetailActivity.initialState;
                pushNotificationDetailActivity.finish();
                return;
            default:
                // With no pushInfo the tap does nothing, not even tracking.
                if (pushNotificationDetailActivity.pushInfo != null) {
                    // The tap is tracked only when tracking is enabled, and before the link opens.
                    if (AnalyticsTracker.isTrackingEnabled()) {
                        HashMap params = StringUtils.mapOf("ScreenName", "Push Silent画面");
                        params.put("DestinationUrl", pushNotificationDetailActivity.pushInfo.getPushLink());
                        AnalyticsTracker.trackAction("LinkButtonTap", params);
                    }
                    // Only types 1, 2 and 3 open the link; other types do nothing.
                    int pushType = pushNotificationDetailActivity.pushInfo.getPushType();
                    if (pushType != 1) {
                        if (pushType == 2 || pushType == 3) {
                            pushNotificationDetailActivity.openPushLink();
                        }
                    } else {
                        pushNotificationDetailActivity.openPushLink();
                    }
                }
                return;
        }
    }
}
