/*
 * Runs a foreground service that shows an ongoing, high-importance notification and starts the
 * application's MP3 playback for as long as it lives. onCreate publishes the running object in the
 * static field instance, and requestStop uses that field to stop the service once per run.
 * onDestroy clears the field and the stop flag, runs the optional onDestroyTask, and then stops
 * and releases the application's media player. The notification channel must be created before
 * startForeground posts a notification on it, so onCreate does that first.
 */
package com.zennolor.jp.lumixlab.service;

import app.analytics.ThreadLock;

import app.dispatch2.ActionRunnable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

public class ForegroundService extends Service {
    /**
     * Holds the running service. It is set in onCreate and cleared in onDestroy, and null means
     * there is nothing to stop.
     */
    public static ForegroundService instance;
    /**
     * Set by requestStop so that repeated requests before onDestroy do not call stopSelf again.
     * onDestroy resets it.
     */
    public boolean stopRequested = false;
    /**
     * Optional callback run by onDestroy after instance has been cleared. Nothing in this class
     * assigns it.
     */
    public ActionRunnable onDestroyTask;

    /**
     * The method is static synchronized, so two concurrent callers cannot both see stopRequested
     * as false. With no running instance the call does nothing.
     */
    public static synchronized void requestStop() {
        try {
            if (instance != null && !instance.stopRequested) {
                instance.stopRequested = true;
                instance.stopSelf();
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    @Override
    public final IBinder onBind(Intent unused) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        stopRequested = false;
        instance = this;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id must match the one given to Notification.Builder below, or the
        // notification would be posted to a channel that does not exist.
        NotificationChannel channel =
                new NotificationChannel("llc_channel_1", getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH);
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
        Notification notification =
                new Notification.Builder(LlcApplication.getContext(), "llc_channel_1")
                        .setContentTitle(LlcApplication.getContext().getString(R.string.autoTransferFile))
                        .setContentText(null)
                        .setSmallIcon(R.drawable.ic_ap_connect_noti_icn)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .build();
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT
                | Notification.FLAG_FOREGROUND_SERVICE;
        // Notification id 1; stopForeground(true) in onDestroy removes this notification again.
        startForeground(1, notification);
        LlcApplication.getContext().playMP3();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            stopForeground(true);
            instance = null;
            stopRequested = false;
            ActionRunnable postTask = this.onDestroyTask;
            if (postTask != null) {
                postTask.run();
            }
            // With no player there is nothing left to clean up, so the method returns early.
            if (LlcApplication.getContext().getMediaPlayer() == null) {
                return;
            }
            // Errors from stop or release are swallowed here. If release throws, the player
            // reference is not cleared.
            try {
                if (LlcApplication.getContext().getMediaPlayer().isPlaying()) {
                    LlcApplication.getContext().getMediaPlayer().stop();
                }
                LlcApplication.getContext().getMediaPlayer().release();
                // Clearing the reference makes the null check above hold the next time the service
                // is destroyed.
                LlcApplication.getContext().setMediaPlayer(null);
            } catch (Throwable ignored) {
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
    }
}
