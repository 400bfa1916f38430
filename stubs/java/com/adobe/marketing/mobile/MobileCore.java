/* Stand-in for Adobe Experience Platform Mobile SDK (not served here): only what the app calls; sends nothing anywhere. */
package com.adobe.marketing.mobile;

import android.app.Application;

import events.GalleryBatchManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every call becomes an event on the local event hub (GalleryBatchManager.shared), which keeps it.
 */
public final class MobileCore {

    /** True once setApplication was called. */
    public static final AtomicBoolean a = new AtomicBoolean(false);

    public static MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;

    private MobileCore() {
    }

    public static void setApplication(Application application) {
        a.set(application != null);
    }

    public static void dispatchEvent(Event event) {
        GalleryBatchManager.shared.dispatch(event);
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
    }

    /** Collects message (push delivery) info. */
    public static void a(Map data) {
        send("CollectData", "com.adobe.eventType.generic.data", data);
    }

    /** Updates the user's profile attributes. */
    public static void b(Map attributes) {
        send("UserProfileUpdate", "com.adobe.eventType.userProfile", attributes);
    }

    /** Sets the push token. */
    public static void g(String pushIdentifier) {
        Map<String, Object> data = new HashMap<>();
        data.put("pushidentifier", pushIdentifier);
        send("SetPushIdentifier", "com.adobe.eventType.generic.identity", data);
    }

    /** Sets the push token (the same as g). */
    public static void setPushIdentifier(String pushIdentifier) {
        g(pushIdentifier);
    }

    /** Tracks an action. */
    public static void h(String action, Map contextData) {
        send(action, "com.adobe.eventType.generic.track", contextData);
    }

    /** Tracks a screen (state). */
    public static void i(String state, Map contextData) {
        send(state, "com.adobe.eventType.generic.track", contextData);
    }

    private static void send(String name, String type, Map data) {
        dispatchEvent(new Event.Builder(name, type, "com.adobe.eventSource.requestContent").setEventData(data).build());
    }
}
