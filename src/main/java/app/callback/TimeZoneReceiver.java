package app.callback;

import app.analytics.AnalyticsTracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by LlcApplication for ACTION_TIMEZONE_CHANGED: the GMT offset that analytics sends is
 * read again from the new time zone.
 */
public final class TimeZoneReceiver extends BroadcastReceiver {

    public final int mode;

    public TimeZoneReceiver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            AnalyticsTracker.getGmtOffset(true);
        }
    }
}
