/*
 * Reacts to the end of a live delivery. It shows the fragment's progress indicator, records a
 * start/end tap event when tracking is enabled, and then starts a new thread running
 * BackgroundTask2 with action 6 for the fragment.
 */
package app.solvirix.ui;

import androidx.annotation.NonNull;

import app.util.StringUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryDeliveringFragment;
import com.zennolor.jp.lumixlab.widget.OnConnectedListener;

import java.util.HashMap;

public final class LiveDeliveryFinishListener implements OnConnectedListener {
    public final LiveDeliveryDeliveringFragment fragment;

    public LiveDeliveryFinishListener(@NonNull final LiveDeliveryDeliveringFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        fragment.showProgress(true);

        if (AnalyticsTracker.isTrackingEnabled()) {
            synchronized (ThreadLock.class) {
            }
            final HashMap<String, String> actionClickProperties =
                    StringUtils.createMap("ScreenName",
                            "\u30e9\u30a4\u30d6\u914d\u4fe1\u30b9\u30c8\u30ea\u30fc\u30df\u30f3\u30b0\u753b\u9762");
            // isLiveDelivery chooses the platform label sent with the event; RTMPS is used when it
            // is false.
            actionClickProperties.put("LiveDistributionPlatform", (fragment.isLiveDelivery) ? "YouTube" : "RTMPS");
            actionClickProperties.put("LiveDistributionStartEnd", "\u914d\u4fe1\u5b8c\u4e86");
            AnalyticsTracker.trackAction("LiveDistributionStartEndTap", actionClickProperties);
        }

        // Started last, once the progress is visible and the event has been sent.
        new Thread(new BackgroundTask2(fragment, 6)).start();
    }
}
