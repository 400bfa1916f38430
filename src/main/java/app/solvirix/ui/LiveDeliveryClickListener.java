/*
 * Handles two controls of LiveDeliveryFragment by index: 0 navigates back, and any other value
 * starts delivery for the selected platform. The start path optionally sends an analytics tap
 * event. It then either posts a LiveDeliveryTask to the UI thread when platformName is "cinema",
 * or asks LiveHelper to log in with the fragment's loginHandler.
 */
package app.solvirix.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryFragment;

import java.util.HashMap;

import live.LiveHelper;

import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;

public final class LiveDeliveryClickListener implements View.OnClickListener {
    public final int index;
    public final LiveDeliveryFragment fragment;

    public LiveDeliveryClickListener(LiveDeliveryFragment liveDeliveryFragment, int index) {
        this.index = index;
        this.fragment = liveDeliveryFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                LiveDeliveryFragment liveDeliveryFragment = this.fragment;
                liveDeliveryFragment.getClass();
                NavHostFragment.findNavController(liveDeliveryFragment).popBackStack();
                // After popping back, the activity's constLayoutMenu view is made visible again.
                liveDeliveryFragment.requireActivity().findViewById(R.id.constLayoutMenu).setVisibility(View.VISIBLE);
                return;
            default:
                LiveDeliveryFragment liveDeliveryFragment2 = this.fragment;
                liveDeliveryFragment2.getClass();
                // The event is sent only when tracking is enabled, and always carries the same
                // screen and platform values.
                if (AnalyticsTracker.isTrackingEnabled()) {
                    synchronized (ThreadLock.class) {
                    }
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("ScreenName", "\u30e9\u30a4\u30d6\u914d\u4fe1\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u9078\u629e\u753b\u9762");
                    hashMap.put("LiveDistributionPlatform", "YouTube");
                    AnalyticsTracker.trackAction("LiveDistributionPlatformSelectionTap", hashMap);
                }
                // Compared ignoring case, so "Cinema" also takes this path; a null platformName
                // goes to login.
                if ("cinema".equalsIgnoreCase(liveDeliveryFragment2.platformName)) {
                    liveDeliveryFragment2.requireActivity().runOnUiThread(new LiveDeliveryTask(liveDeliveryFragment2, 0));
                    return;
                } else {
                    LiveHelper liveHelper = liveDeliveryFragment2.sessionHelper;
                    LiveDeliveryCallbacks2 liveDeliveryCallbacks = liveDeliveryFragment2.loginHandler;
                    // getClass() throws NullPointerException when sessionHelper is null, even
                    // though login itself is static.
                    liveHelper.getClass();
                    LiveHelper.login(liveDeliveryCallbacks);
                    return;
                }
        }
    }
}
