/*
 * Receives Firebase Cloud Messaging callbacks for the app. onCreate creates a fallback
 * notification channel, and onNewToken passes each new registration token to Adobe MobileCore as
 * the push identifier. onMessageReceived reads the message metadata and data fields, then wraps
 * the message in a PushPayload and picks one of two paths. A payload with no title and no body
 * goes to a TaskRunnable on a new thread. Any other payload is shown by PushNotifier, and a
 * delivery action is tracked only when showing it succeeds.
 */
package com.zennolor.jp.lumixlab.service;

import app.editing.task.TaskRunnable;

import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;

import push.ChannelHelper;
import push.PushNotifier;
import push.PushPayload;

import android.text.TextUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LlcMessagingService extends FirebaseMessagingService {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        synchronized (ThreadLock.class) {
        }
        // Runs every time the service is created, so the fallback channel exists before any
        // message has to be shown.
        ChannelHelper.createFallbackChannel(this);
    }

    @Override
    public final void onDeletedMessages() {
        synchronized (ThreadLock.class) {
        }
        super.onDeletedMessages();
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        synchronized (ThreadLock.class) {
        }
        message.toIntent().getExtras().toString();
        synchronized (ThreadLock.class) {
        }
        message.getFrom();
        synchronized (ThreadLock.class) {
        }
        message.getMessageId();
        synchronized (ThreadLock.class) {
        }
        message.getSenderId();
        synchronized (ThreadLock.class) {
        }
        message.getSentTime();
        synchronized (ThreadLock.class) {
        }
        message.getTtl();
        synchronized (ThreadLock.class) {
        }
        message.getCollapseKey();
        synchronized (ThreadLock.class) {
        }
        message.getOriginalPriority();
        synchronized (ThreadLock.class) {
        }
        message.getPriority();
        synchronized (ThreadLock.class) {
        }
        // Data keys are case-sensitive, so the lowercase "title" and "body" are separate entries
        // from "Title" and "Text".
        if (message.getData().size() > 0) {
            Objects.toString(message.getData());
            synchronized (ThreadLock.class) {
            }

            String title = message.getData().get("title");
            synchronized (ThreadLock.class) {
            }
            String body = message.getData().get("body");
            synchronized (ThreadLock.class) {
            }

            String header = message.getData().get("Title");
            synchronized (ThreadLock.class) {
            }
            String payload = message.getData().get("Text");
            synchronized (ThreadLock.class) {
            }

            String kind = message.getData().get("Type");
            synchronized (ThreadLock.class) {
            }
            String dest = message.getData().get("Link");
            synchronized (ThreadLock.class) {
            }

            String cameraFw = message.getData().get("CameraFwUp");
            synchronized (ThreadLock.class) {
            }
            String lensFw = message.getData().get("LensFwUp");
            synchronized (ThreadLock.class) {
            }

            String ver = message.getData().get("Version");
            synchronized (ThreadLock.class) {
            }
            String start = message.getData().get("StartDay");
            synchronized (ThreadLock.class) {
            }

            String end = message.getData().get("FinishDay");
            synchronized (ThreadLock.class) {
            }
            String writer = message.getData().get("Author");
            synchronized (ThreadLock.class) {
            }

            String media = message.getData().get("media-attachment-url");
            synchronized (ThreadLock.class) {
            }
            String sendRef = message.getData().get("_dId");
            synchronized (ThreadLock.class) {
            }

            String tapRef = message.getData().get("_mId");
            synchronized (ThreadLock.class) {
            }
        }

        // Built from the whole message, so it is created whether or not the data map has entries.
        PushPayload notification = new PushPayload(message);
        if (TextUtils.isEmpty(notification.title)) {
            TextUtils.isEmpty(notification.body);
        }

        synchronized (ThreadLock.class) {
        }
        // A title and body that are both null or empty mark the message as having nothing to
        // display. Such a message is handed to TaskRunnable with code 3 on a fresh thread instead
        // of being shown.
        if (TextUtils.isEmpty(notification.title) && TextUtils.isEmpty(notification.body)) {
            new Thread(new TaskRunnable(3, this, notification)).start();
        } else {
            // Gets a new single-thread executor for each displayed message and passes it to
            // PushNotifier.
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Lab-Messaging-Network-Io"));
            try {
                // show() reports whether the notification was displayed. Only then is delivery
                // action 1 tracked, with the payload's delivery id and message id.
                if (new PushNotifier(this, notification, singleThreadExecutor).show()) {
                    AnalyticsTracker.trackDeliveryAction(1, notification.deliveryId, notification.messageId);
                }
            } finally {
                // Runs in finally, so the executor is shut down even if show() throws. Tasks
                // already submitted may still finish, but no new ones are accepted.
                singleThreadExecutor.shutdown();
            }
        }
        synchronized (ThreadLock.class) {
        }
    }

    @Override
    public final void onNewToken(String s) {
        synchronized (ThreadLock.class) {
        }
        // Passes each refreshed FCM token to Adobe MobileCore so it can keep addressing this
        // device.
        MobileCore.setPushIdentifier(s);
    }
}
