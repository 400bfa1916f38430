/*
 * On a connected event, shows the waiting fragment's progress and starts a DeliveryStateRunnable
 * on a new thread. Action 0 also logs the start-of-streaming event when tracking is on and uses
 * state 2; any other action skips the event and uses state 3.
 */
package app.solvirix.ui;

import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryWaitingFragment;
import com.zennolor.jp.lumixlab.widget.OnConnectedListener;

import java.util.HashMap;

public final class LiveStartClickListener implements OnConnectedListener {
    public final LiveDeliveryWaitingFragment fragment;
    public final int action;

    public LiveStartClickListener(LiveDeliveryWaitingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // com.zennolor.jp.lumixlab.widget.OnConnectedListener
    public final void onConnected() {
        switch (this.action) {
            case 0:
                LiveDeliveryWaitingFragment liveDeliveryWaitingFragment = this.fragment;
                liveDeliveryWaitingFragment.showProgress(true);
                // 上报开始配信的统计事件
                if (AnalyticsTracker.isTrackingEnabled()) {
                    synchronized (ThreadLock.class) {
                    }
                    HashMap map = StringUtils.mapOf("ScreenName", "ライブ配信ストリーミング画面");
                    // The platform is logged as YouTube or RTMPS, from the fragment's useYouTube
                    // flag at the moment of the tap.
                    map.put("LiveDistributionPlatform", liveDeliveryWaitingFragment.useYouTube ? "YouTube" : "RTMPS");
                    map.put("LiveDistributionStartEnd", "配信開始");
                    AnalyticsTracker.trackAction("LiveDistributionStartEndTap", map);
                }
                // The state work runs on its own thread, so onConnected returns at once with the
                // progress already shown.
                new Thread(new DeliveryStateRunnable(liveDeliveryWaitingFragment, 2)).start();
                break;
            default:
                LiveDeliveryWaitingFragment liveDeliveryWaitingFragment2 = this.fragment;
                liveDeliveryWaitingFragment2.showProgress(true);
                new Thread(new DeliveryStateRunnable(liveDeliveryWaitingFragment2, 3)).start();
                break;
        }
    }
}
