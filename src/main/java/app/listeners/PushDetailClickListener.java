/*
 * Handles the clickable controls of the push notification detail screen, with the behavior picked
 * by mode. On the button path it records an analytics tap when tracking is on. It then uses the
 * push type to decide whether to open the push link or launch the firmware detail screen through
 * the activity's browserLauncher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.controller.activity.FirmwareDetailActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import java.util.HashMap;

/**
 * Mode 0 closes the screen; any other mode handles a tap on the notification's button.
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
                // With no pushInfo loaded, the tap does nothing, not even the analytics event.
                if (pushNotificationDetailActivity.pushInfo != null) {
                    if (AnalyticsTracker.isTrackingEnabled()) {
                        // The event carries the screen name and the push link as its destination.
                        HashMap params = StringUtils.mapOf("ScreenName", "Push Silent画面");
                        params.put("DestinationUrl", pushNotificationDetailActivity.pushInfo.getPushLink());
                        AnalyticsTracker.trackAction("LinkButtonTap", params);
                    }
                    // Only types 1, 2 and 3 open the link; other types do nothing. A camera (2) or
                    // lens (3) notice whose update is listed opens that update's page instead; the
                    // page finishes with 205 ("notifyActivity") and a selection with 1001.
                    int pushType = pushNotificationDetailActivity.pushInfo.getPushType();
                    if (pushType != 1) {
                        if (pushType == 2 || pushType == 3) {
                            // When hasMatchingUpdate is false, a camera or lens notice falls back
                            // to the plain link.
                            if (pushNotificationDetailActivity.hasMatchingUpdate) {
                                PushInfoEntity info = pushNotificationDetailActivity.pushInfo;
                                Intent intent = new Intent(pushNotificationDetailActivity, FirmwareDetailActivity.class);
                                intent.putExtra("backPage", "notifyActivity");
                                // A camera notice (2) passes its camera name and a lens notice (3)
                                // passes its lens name, each along with the update version.
                                intent.putExtra("name", pushType == 2 ? info.getPushFwupCamera() : info.getPushFwupLens());
                                intent.putExtra("version", info.getPushFwupVersion());
                                pushNotificationDetailActivity.browserLauncher.launch(intent, null);
                                // Returning here keeps the link fallback below from also running.
                                return;
                            }
                            pushNotificationDetailActivity.openPushLink();
                        }
                    } else {
                        // Type 1 goes straight to the link, with no update check.
                        pushNotificationDetailActivity.openPushLink();
                    }
                }
                return;
        }
    }
}
