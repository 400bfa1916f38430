/*
 * Copies the fields of an FCM RemoteMessage into public fields that PushNotifier reads to build
 * and post a notification. The constructor first sets every field to a default, then overlays
 * values from the notification section when present, then from the data map when it is not empty.
 * Data values fill title or body only where the notification left them empty, while a media
 * attachment URL overrides the notification image URL. parseDay turns the StartDay and FinishDay
 * strings into millisecond timestamps.
 */
package push;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Instant;
import java.util.Map;
import java.util.Objects;

/**
 * Class to hold the FCM notification and data fields used to show a push notification.
 */
public final class PushPayload {

    /**
     * Defaults stand when a section is missing: startDay and finishDay stay -1 without data, and
     * autoCancel stays true without a notification section.
     */
    public PushPayload(RemoteMessage remoteMessage) {

        tag = null;

        channelId = null;

        icon = null;

        title = null;

        body = null;

        imageUrl = null;

        autoCancel = true;

        visibility = null;

        notificationCount = null;

        eventTime = null;

        vibrateTimings = null;

        lightSettings = null;

        dataTitle = null;
        dataText = null;
        type = 1;
        link = null;
        fwupCamera = null;
        fwupLens = null;
        version = null;

        startDay = -1;

        finishDay = -1;

        author = null;
        mediaAttachmentUrl = null;

        deliveryId = null;

        messageId = null;

        if (remoteMessage.getNotification() != null) {
            tag = remoteMessage.getNotification().getTag();

            channelId = remoteMessage.getNotification().getChannelId();

            icon = remoteMessage.getNotification().getIcon();

            title = remoteMessage.getNotification().getTitle();

            body = remoteMessage.getNotification().getBody();

            imageUrl = remoteMessage.getNotification().getImageUrl() == null
                ? null
                : remoteMessage.getNotification().getImageUrl().toString();

            // A sticky notification must stay after a tap, so auto-cancel is its inverse.
            autoCancel = !remoteMessage.getNotification().getSticky();

            visibility = remoteMessage.getNotification().getVisibility();

            remoteMessage.getNotification().getNotificationPriority();

            notificationCount = remoteMessage.getNotification().getNotificationCount();

            eventTime = remoteMessage.getNotification().getEventTime();

            vibrateTimings = remoteMessage.getNotification().getVibrateTimings();

            lightSettings = remoteMessage.getNotification().getLightSettings();

            remoteMessage.getNotification().getDefaultSound();
            remoteMessage.getNotification().getDefaultVibrateSettings();
            remoteMessage.getNotification().getDefaultLightSettings();

            String clickAction = Objects.requireNonNullElse(
                remoteMessage.getNotification().getClickAction(),
                "PushNotificationActivity");
            remoteMessage.getNotification().getLink();
        } else {
            // empty block: only acquires and releases the ThreadLock monitor
            synchronized (ThreadLock.class) {
            }
        }

        if (remoteMessage.getData().size() > 0) {

            // The lowercase keys are fallbacks only; the capitalized Title and Text keys below go
            // to separate fields and never change title or body.
            if (TextUtils.isEmpty(title)) {

                title = remoteMessage.getData().get("title");

            }

            if (TextUtils.isEmpty(body)) {

                body = remoteMessage.getData().get("body");

            }

            dataTitle = remoteMessage.getData().get("Title");
            dataText = remoteMessage.getData().get("Text");
            Map<String, String> data = remoteMessage.getData();

            // resolve the push type from the "Type" value, else from which data keys are present
            String pushType = data.get("Type");
            // An explicit Type wins, matched ignoring case; otherwise the first non-empty key
            // among Link, CameraFwUp and LensFwUp decides, so Link plus CameraFwUp without Type
            // gives 1, and no key at all also gives 1.
            if ("News".equalsIgnoreCase(pushType)) {
                type = 1;
            } else if ("CameraFwUp".equalsIgnoreCase(pushType)) {
                type = 2;
            } else if ("LensFwUp".equalsIgnoreCase(pushType)) {
                type = 3;
            } else if (!TextUtils.isEmpty(data.get("Link"))) {
                type = 1;
            } else if (!TextUtils.isEmpty(data.get("CameraFwUp"))) {
                type = 2;
            } else if (!TextUtils.isEmpty(data.get("LensFwUp"))) {
                type = 3;
            } else {
                type = 1;
            }

            link = remoteMessage.getData().get("Link");
            fwupCamera = remoteMessage.getData().get("CameraFwUp");
            fwupLens = remoteMessage.getData().get("LensFwUp");
            version = remoteMessage.getData().get("Version");

            // A missing or malformed StartDay yields 0 and is replaced by today's date from
            // AppUtilManager, parsed at 000000 the same way.
            startDay = parseDay(remoteMessage.getData().get("StartDay"), "000000").longValue();
            if (startDay == 0) {
                startDay = parseDay(AppUtilManager.formatDateYmd(Instant.now().toEpochMilli(), true), "000000");
                synchronized (ThreadLock.class) {
                }
            }

            // The 235959 suffix puts the finish at the last second of that day, so the message
            // stays valid through its whole finish day.
            finishDay = parseDay(remoteMessage.getData().get("FinishDay"), "235959");

            author = remoteMessage.getData().get("Author");

            mediaAttachmentUrl = remoteMessage.getData().get("media-attachment-url");
            // This URL replaces any notification image URL, so it is the image PushNotifier
            // downloads.
            if (!TextUtils.isEmpty(mediaAttachmentUrl)) {
                imageUrl = mediaAttachmentUrl;
            }

            // These IDs travel as extras on the tap intent to PushNotificationActivity.
            deliveryId = remoteMessage.getData().get("_dId");
            messageId = remoteMessage.getData().get("_mId");
        }

    }

    /**
     * Converts a day in the form yyyy/m/d, zero-padding month and day and appending the given
     * suffix, into a timestamp.
     *
     * @param day the day string
     * @param timeStrOpt6 the suffix appended to the padded date
     * @return the timestamp, or 0 if the day is empty or has not three parts
     */
    public static Long parseDay(String day, String timeStrOpt6) {
        if (TextUtils.isEmpty(day)) {
            return 0L;
        }

        // split drops trailing empty strings, so a value like Y/3/ has two parts and returns 0.
        String[] splitDay = day.split("/");
        if (splitDay.length != 3) {
            return 0L;
        }

        String y = splitDay[0];
        String m = splitDay[1].length() == 1 ? "0" + splitDay[1] : splitDay[1];
        String d = splitDay[2].length() == 1 ? "0" + splitDay[2] : splitDay[2];

        // Example: YYYY/3/7 with suffix 000000 becomes YYYY0307000000 for the yyyyMMddHHmmss
        // pattern; parts are only padded to two characters, never trimmed or checked as numbers.
        return AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", y + m + d + timeStrOpt6, true);
    }

    /**
     * Used as the notification tag; a null or empty value is replaced by a generated one when
     * shown.
     */
    @Nullable
    public String tag;

    /**
     * Used only if that channel is already registered on the device.
     */
    @Nullable
    public String channelId;

    /** A resource name of the icon, such as {@code ic_launcher} or null. */
    @Nullable
    public String icon;

    @Nullable
    public String title;

    @Nullable
    public String body;

    /** A URL string or null. */
    @Nullable
    public String imageUrl;

    public boolean autoCancel;

    /** Null means visibility 0. */
    @Nullable
    public Integer visibility;

    @Nullable
    public Integer notificationCount;

    @Nullable
    public Long eventTime;

    @Nullable
    public long[] vibrateTimings;

    @Nullable
    public int[] lightSettings;
    public String dataTitle;
    public String dataText;
    /** 1 for news or a link, 2 for a camera firmware update, 3 for the remaining type. */
    public int type;
    public String link;
    public String fwupCamera;
    public String fwupLens;
    public String version;
    public long startDay;
    /**
     * -1 without data, 0 when FinishDay is missing or malformed, otherwise milliseconds; only a
     * positive past value stops the notification.
     */
    public long finishDay;
    public String author;
    public String mediaAttachmentUrl;

    /** deliveryId or null. */
    @Nullable
    public String deliveryId;

    /** messageId or null. */
    @Nullable
    public String messageId;

}
