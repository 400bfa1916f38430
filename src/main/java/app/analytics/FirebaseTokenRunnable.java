/*
 * Calls AnalyticsTracker.trackCustomerData with null, then requests the messaging token and hands
 * completion to a TaskHandler built with 27.
 */
package app.analytics;

import app.core.TaskHandler;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenRunnable implements Runnable {
    @Override
    public final void run() {
        AnalyticsTracker.trackCustomerData(null);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskHandler(27));
    }
}
