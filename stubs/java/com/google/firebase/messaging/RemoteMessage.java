/* Stand-in for Firebase Cloud Messaging's message (firebase-messaging is not served here): the
 * message's extras; keys starting "google." or "gcm." are its header, the others its data. A
 * "gcm.n.title" or "gcm.n.body" key makes a notification part. */
package com.google.firebase.messaging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !"from".equals(key)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        return bundle.containsKey("gcm.n.title") || bundle.containsKey("gcm.n.body") ? new Notification(bundle) : null;
    }

    public Intent toIntent() {
        return new Intent().putExtras(bundle);
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        return bundle.getString("google.message_id");
    }

    public String getSenderId() {
        return bundle.getString("google.c.sender.id");
    }

    public long getSentTime() {
        return bundle.getLong("google.sent_time");
    }

    public int getTtl() {
        return bundle.getInt("google.ttl");
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    /**
     * Always PRIORITY_UNKNOWN in this stub, as is getPriority, unlike Firebase, which reports the
     * priority the message was sent or delivered with.
     */
    public int getOriginalPriority() {
        return PRIORITY_UNKNOWN;
    }

    public int getPriority() {
        return PRIORITY_UNKNOWN;
    }

    /** The notification part, read from the "gcm.n." keys. */
    public static final class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        private String text(String key) {
            return bundle.getString("gcm.n." + key);
        }

        public String getTitle() { return text("title"); }
        public String getBody() { return text("body"); }
        public String getTag() { return text("tag"); }
        public String getChannelId() { return text("android_channel_id"); }
        public String getIcon() { return text("icon"); }
        public String getClickAction() { return text("click_action"); }
        public Uri getImageUrl() { return text("image") == null ? null : Uri.parse(text("image")); }
        public Uri getLink() { return text("link") == null ? null : Uri.parse(text("link")); }
        public boolean getSticky() { return "1".equals(text("sticky")); }
        /**
         * These getters always give null or false in this stub, unlike Firebase, which reads these
         * settings from the message's notification keys.
         */
        public Integer getVisibility() { return null; }
        public Integer getNotificationPriority() { return null; }
        public Integer getNotificationCount() { return null; }
        public Long getEventTime() { return null; }
        public long[] getVibrateTimings() { return null; }
        public int[] getLightSettings() { return null; }
        public boolean getDefaultSound() { return false; }
        public boolean getDefaultVibrateSettings() { return false; }
        public boolean getDefaultLightSettings() { return false; }
    }
}
