/*
 * Gives each subclass instance a main-thread DownloadHandler2 that reports back to it.
 */
package app.analytics;

import android.os.Looper;

public abstract class DownloadHost
{

    public final app.analytics.DownloadHandler2 handler = new app.analytics.DownloadHandler2( this, Looper.getMainLooper() );
}
