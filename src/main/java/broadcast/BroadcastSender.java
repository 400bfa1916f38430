/*
 * Wraps LocalBroadcastManager so that intents sent here reach only receivers registered through it
 * in the same process. Each getInstance or from call builds a new wrapper around the manager
 * returned for the context. A receiver must be registered before a send to see it, and the same
 * receiver object is what unregisterReceiver takes back.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts, carried by LocalBroadcastManager: filter first, receiver second.
 */
public final class BroadcastSender {
    public final LocalBroadcastManager manager;

    public BroadcastSender(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static BroadcastSender getInstance(Context context) {
        return new BroadcastSender(LocalBroadcastManager.getInstance(context));
    }

    public static BroadcastSender from(Context context) {
        return getInstance(context);
    }

    /**
     * Takes the filter first but hands LocalBroadcastManager the receiver first, the order its own
     * method expects.
     */
    public void registerReceiver(IntentFilter filter, BroadcastReceiver receiver) {
        manager.registerReceiver(receiver, filter);
    }

    public void register(IntentFilter filter, BroadcastReceiver receiver) {
        registerReceiver(filter, receiver);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    /**
     * Returns false when no registered receiver's filter matches the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }
}
