/*
 * When the user has turned on usage sharing, activity pauses and resumes become lifecycle events
 * sent through Adobe Mobile Core. All other lifecycle callbacks do nothing. A pause sends a
 * request event with action "pause". A resume first passes the application to Mobile Core and then
 * sends an event with action "start". Each callback checks the share-usage setting again, so
 * turning the setting off stops further events at once.
 */
package app.callback;

import app.util.StringUtils;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.MobileCore;
import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdobeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Kept so that every resume can pass the application to Mobile Core again.
     */
    public final LlcApplication application;

    public AdobeLifecycleCallbacks(LlcApplication app) {
        this.application = app;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Checked on each pause, so nothing is sent while usage sharing is off.
        if (AppUtilManager.isShareUsageEnabled()) {
            synchronized (ThreadLock.class) {
            }
            AtomicBoolean eventsEnabled = MobileCore.a;
            HashMap pauseAction = StringUtils.mapOf("action", "pause");
            // The type and source strings decide which Mobile Core listeners receive the event.
            Event.Builder pauseEvent = new Event.Builder("LifecyclePause", "com.adobe.eventType.generic.lifecycle",
                    "com.adobe.eventSource.requestContent");
            pauseEvent.setEventData(pauseAction);
            MobileCore.dispatchEvent(pauseEvent.build());
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (AppUtilManager.isShareUsageEnabled()) {
            synchronized (ThreadLock.class) {
            }
            // Done on every resume, and always before the start event is dispatched.
            MobileCore.setApplication(this.application);
            HashMap<String, Object> applicationContext = new HashMap<>();
            applicationContext.put("action", "start");
            // The key is present with a null value, so this start event carries no extra context
            // data.
            applicationContext.put("additionalcontextdata", null);
            Event.Builder resumeEvent = new Event.Builder("LifecycleResume", "com.adobe.eventType.generic.lifecycle",
                    "com.adobe.eventSource.requestContent");
            resumeEvent.setEventData(applicationContext);
            MobileCore.dispatchEvent(resumeEvent.build());
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
