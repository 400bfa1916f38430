package push;

import androidx.core.app.NotificationCompat;

/**
 * A class that stores all information required to show the push notification.
 *
 */
public final class NotificationParams {
    /** The {@link NotificationCompat.Builder} associated with this notification. */
    public final NotificationCompat.Builder builder;

    /** The tag to use in {@link NotificationManager#notify(String, int, Notification)}. */
    public final String tag;

    /** The ID to use in {@link NotificationManager#notify(String, int, Notification)}. */
    public final int id;

    /**
     * @param builder the {@link NotificationCompat.Builder} associated with this notification
     * @param tag the tag to use in {@link NotificationManager#notify(String, int, Notification)}
     * @param id the ID to use in {@link NotificationManager#notify(String, int, Notification)}
     */
    public NotificationParams(NotificationCompat.Builder builder, String tag, int id) {
        this.builder = builder;
        this.tag = tag;
        this.id = id;
    }
}
