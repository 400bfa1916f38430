/*
 * Runs a foreground service that keeps a silent, low-importance, ongoing notification up while
 * location work may run. onCreate registers the notification channel that onStartCommand later
 * posts into. onStartCommand promotes the service to foreground at most once, guarded by the
 * static isRunning flag and AppUtilManager.canRunLocationService(). An "ACTION_STOP" intent clears
 * the flag and stops the service, and onDestroy and onTaskRemoved both cancel notification 201 and
 * leave the foreground state.
 */
package com.zennolor.jp.lumixlab.service;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.LifecycleService;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.util.ActivityLock;
import app.analytics.AppUtilManager;

public class LocationForegroundService extends LifecycleService {

    /**
     * Static, so its value carries across service instances; it is set true only after
     * startForeground and cleared on stop or destroy, which keeps repeated start commands from
     * posting the notification again.
     */
    public static boolean isRunning = false;
    public NotificationManager notificationManager;


    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        // Returning null means clients cannot bind, so the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (ActivityLock.class) {}
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Must match the channel id used by the builder in onStartCommand, since the foreground
        // notification is posted into this channel.
        final String channelId = "llc_channel_location";
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                LlcApplication.getContext().getString(R.string.service_location_notif_title),
                NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);
        // Together with the low importance and the null sound below, this keeps the channel from
        // alerting the user.
        notificationChannel.enableVibration(false);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (ActivityLock.class) {}
        synchronized (ActivityLock.class) {}
        if (notificationManager != null) {
            // 201 is the same id passed to startForeground, so this removes the service's own
            // notification.
            notificationManager.cancel(201);
        }
        stopForeground(true);
        isRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A sticky service restarted by the system can receive a null intent; the action then
        // stays null and takes the normal start path.
        String action = null;
        if(intent != null)
        {
            action = intent.getAction();
        }
        synchronized (ActivityLock.class) {}
        // A stop request is always honoured. Any other command falls through and returns
        // START_STICKY.
        if ("ACTION_STOP".equals(action)) {
            isRunning = false;
            stopSelf();
            // START_NOT_STICKY stops the system from recreating the service after this explicit
            // stop.
            return START_NOT_STICKY;
        }
        // If canRunLocationService() returns false, the service is not promoted to foreground, but
        // START_STICKY is still returned below.
        if (!isRunning && AppUtilManager.canRunLocationService()) {
            final String channelId = "llc_channel_location";
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setContentTitle(LlcApplication.getContext().getString(R.string.service_location_notif_msg));
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_standby);
            notificationBuilder.setShowWhen(false);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setSilent(true);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);

            Notification notification = notificationBuilder.build();
            startForeground(201, notification);
            isRunning = true;
        }
        synchronized (ActivityLock.class) {}
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        synchronized (ActivityLock.class) {}
        synchronized (ActivityLock.class) {}
        if (notificationManager != null) {
            notificationManager.cancel(201);
        }
        stopForeground(true);
        // stopSelf leads to onDestroy, which cancels the notification again and clears isRunning.
        stopSelf();
    }
}
