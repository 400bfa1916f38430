/*
 * Builds a notification from a PushPayload and posts it through NotificationManager. show first
 * drops payloads whose finish time has passed. It then picks a registered channel, creating one
 * through ChannelHelper when needed, and resolves a small icon through a chain of fallbacks.
 * Payload fields are copied onto a NotificationCompat.Builder, and a tap intent opens
 * PushNotificationActivity with the delivery and message IDs. When an image URL is present, the
 * image downloads on the given executor while the calling thread waits, and the finished builder,
 * tag and ID go through a NotificationParams to the notify call.
 */
package push;

import com.zennolor.jp.lumixlab.R;
import androidx.core.app.NotificationCompat;

import app.analytics.ThreadLock;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.ImageDownload;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationActivity;

import java.time.Instant;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Displays a push notification to the user.
 */
public final class PushNotifier {
    public final Context context;
    public final PushPayload payload;
    public final ExecutorService executor;

    public PushNotifier(Context context, PushPayload payload, ExecutorService executor) {
        this.context = context;
        this.payload = payload;
        this.executor = executor;
    }

    /**
     * Constructs and shows the push notification to the user.
     *
     * <p>If an image is present but fails to download, the push notification is still shown
     * without the image. The image download blocks the current thread for at most 30 seconds.
     *
     * @return false if the payload's finish day has already passed, otherwise true
     */
    public final boolean show() {
        // empty block: only acquires and releases the ThreadLock monitor
        synchronized (ThreadLock.class) {
        }

        // finishDay is -1 without data fields and 0 when FinishDay was missing or unparseable, so
        // the positive check keeps both from counting as expired; only a real past timestamp in
        // epoch milliseconds cancels the notification.
        if (0L < payload.finishDay && payload.finishDay < Instant.now().toEpochMilli()) {
            synchronized (ThreadLock.class) {
            }
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Bundle metaData;
        // The meta-data supplies the default channel and icon below; on failure Bundle.EMPTY is
        // used, where getString returns null and getInt returns the given default.
        try {
            ApplicationInfo applicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metaData =
                applicationInfo == null || applicationInfo.metaData == null
                    ? Bundle.EMPTY
                    : applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
            synchronized (ThreadLock.class) {
            }
            metaData = Bundle.EMPTY;
        }

        // use the message's channel if it exists, else the default channel from the manifest,
        // else the fallback channel
        String channelId = payload.channelId;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // A message channel counts only if it is already registered. For example, an unregistered
        // message channel plus an unregistered manifest default ends in createFallbackChannel.
        if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
            if (!TextUtils.isEmpty(channelId)) {
                synchronized (ThreadLock.class) {
                }
            }
            channelId = metaData.getString("com.google.firebase.messaging.default_notification_channel_id");
            if (!TextUtils.isEmpty(channelId)) {
                // createFallbackChannel rereads the meta-data, so here it registers the manifest
                // default channel under the manifest channel name and returns that same ID.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    synchronized (ThreadLock.class) {
                    }
                    channelId = ChannelHelper.createFallbackChannel(context);
                }
            } else if (notificationManager.getNotificationChannel("solvirix_lab_fallback_notification_channel") != null) {
                channelId = "solvirix_lab_fallback_notification_channel";
            } else {
                channelId = ChannelHelper.createFallbackChannel(context);
            }
        }

        Resources resources = context.getResources();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        // resolve the small icon: drawable or mipmap by name, then the manifest default,
        // then the app icon, then the system default icon
        int iconId = 0;
        String icon = payload.icon;
        // getIdentifier returns 0 when no resource matches, which moves the search from drawable
        // to mipmap and on to the later fallbacks.
        if (!TextUtils.isEmpty(icon)) {
            iconId = resources.getIdentifier(icon, "drawable", packageName);
            if (iconId == 0) {
                iconId = resources.getIdentifier(icon, "mipmap", packageName);
            }
            synchronized (ThreadLock.class) {
            }
        }
        if (iconId == 0) {
            iconId = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0);
            if (iconId == 0) {
                synchronized (ThreadLock.class) {
                }
                try {
                    iconId = packageManager.getApplicationInfo(packageName, 0).icon;
                } catch (PackageManager.NameNotFoundException e) {
                    e.toString();
                    synchronized (ThreadLock.class) {
                    }
                }
            }
            if (iconId == 0) {
                synchronized (ThreadLock.class) {
                }
                // A notification cannot be posted without a valid small icon, so the system
                // default app icon ensures a nonzero resource.
                iconId = android.R.drawable.sym_def_app_icon;
            }
        }
        builder.setSmallIcon(iconId);

        if (!TextUtils.isEmpty(payload.title)) {
            builder.setContentTitle(payload.title);
        }
        String body = payload.body;
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body);
        }
        builder.setVisibility(Objects.requireNonNullElse(payload.visibility, 0).intValue());
        Integer notificationCount = payload.notificationCount;
        if (notificationCount != null) {
            builder.setNumber(notificationCount);
        }
        Long eventTime = payload.eventTime;
        // The timestamp shows only for a message event time; otherwise it is hidden rather than
        // showing the posting time.
        if (eventTime != null) {
            builder.setWhen(eventTime);
            builder.setShowWhen(true);
        } else {
            builder.setShowWhen(false);
        }
        long[] vibrateTimings = payload.vibrateTimings;
        if (vibrateTimings != null) {
            builder.setVibrate(vibrateTimings);
        }
        int[] lightSettings = payload.lightSettings;
        if (lightSettings != null) {
            // The first three entries are passed as color, on duration and off duration, the order
            // setLights takes, so the array must hold at least three values.
            builder.setLights(lightSettings[0], lightSettings[1], lightSettings[2]);
        }
        builder.setAutoCancel(payload.autoCancel);

        Intent intent = new Intent();
        intent.setClass(context, PushNotificationActivity.class);
        intent.putExtra("INTENT_KEY_DELIVERY_ID", payload.deliveryId);
        intent.putExtra("INTENT_KEY_MESSAGE_ID", payload.messageId);
        // A fresh request code per call keeps the system from matching an earlier PendingIntent
        // that differs only in extras and reusing it, which would open another message's IDs;
        // FLAG_IMMUTABLE sets the required mutability.
        builder.setContentIntent(PendingIntent.getActivity(
            context, ChannelHelper.requestCodes.incrementAndGet(), intent, PendingIntent.FLAG_IMMUTABLE));
        builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL);

        String tag = payload.tag;
        // A notification is identified by tag and ID together; with the ID fixed at 0, a message
        // tag replaces an earlier notification with that tag, while an empty tag gets an
        // uptime-based one so each shows separately.
        NotificationParams param = new NotificationParams(
            builder,
            TextUtils.isEmpty(tag) ? "solvirix_lab_notification_tag_" + SystemClock.uptimeMillis() : tag,
            0);

        // A null download means there is no image to fetch, and no large icon is set.
        final ImageDownload imageDownload = ImageDownload.create(payload.imageUrl);

        if (imageDownload != null) {
            imageDownload.start(executor);
        }

        if (imageDownload != null) {
            try {
                // A failed download is swallowed without a large icon; the interrupt and timeout
                // branches also close the download before posting.
                final Bitmap image = Tasks.await(imageDownload.getTask(), 30, TimeUnit.SECONDS);
                builder.setLargeIcon(image);
            } catch (ExecutionException e) {
                Objects.toString(e.getCause());
                synchronized (ThreadLock.class) {
                }
            } catch (InterruptedException e) {
                synchronized (ThreadLock.class) {
                }
                imageDownload.close();
                // Restores the interrupt flag that the interrupted wait cleared, so the caller can
                // still see the interruption.
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                synchronized (ThreadLock.class) {
                }
                imageDownload.close();
            }
        }

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
            .notify(param.tag, param.id, param.builder.build());
        synchronized (ThreadLock.class) {
        }
        return true;
    }

}
