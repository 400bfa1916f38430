/*
 * Base class for download listeners. sendMessage posts a status code and bean to a DownloadHandler
 * on the main looper, so the abstract callbacks run on the main thread whatever thread reports.
 */
package app.analytics;

import android.os.Looper;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;

public abstract class DownloadCallback
{
    public static boolean downloading;
    public final DownloadHandler handler;
    {
        // Runs before any subclass constructor, so the handler exists as soon as the object does.
        handler = new DownloadHandler(this, Looper.getMainLooper());
    }

    public abstract void onProgress(int progress);
    public abstract void onSuccess(CommunityDownloadInfoBean iBean);
    public abstract void onError(Throwable throwable);
    public abstract void onComplete();

    public final void sendMessage(int what, CommunityDownloadInfoBean bean)
    {
        handler.obtainMessage(what, bean).sendToTarget();
    }
}
