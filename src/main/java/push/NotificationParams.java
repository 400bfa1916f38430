package push;

import D.M_2;

/**
 * A class that stores all information required to show the push notification.
 *
 */
public final class NotificationParams {
    /** The {@link M_2} associated with this notification. */
    public final M_2 builder;

    /** The tag to use in {@link NotificationManager#notify(String, int, Notification)}. */
    public final String tag;

    /** The ID to use in {@link NotificationManager#notify(String, int, Notification)}. */
    public final int id;

    /**
     * @param builder the {@link M_2} associated with this notification
     * @param tag the tag to use in {@link NotificationManager#notify(String, int, Notification)}
     * @param id the ID to use in {@link NotificationManager#notify(String, int, Notification)}
     */
    public NotificationParams(M_2 builder, String tag, int id) {
        this.builder = builder;
        this.tag = tag;
        this.id = id;
    }
}
