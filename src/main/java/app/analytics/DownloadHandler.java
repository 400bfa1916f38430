/*
 * Turns queued download messages into DownloadCallback calls on the looper's thread. Codes 0 to 3
 * map to complete, progress, error and success. Code 0 and unknown codes also clear the queue.
 */
package app.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;

public final class DownloadHandler extends Handler {
    public final DownloadCallback listener;
    public DownloadHandler(  final DownloadCallback listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }
    @Override
    public void handleMessage(Message msg) {
        DownloadCallback listener = this.listener;
        CommunityDownloadInfoBean bean = (CommunityDownloadInfoBean) msg.obj;
        // For a handler created by DownloadCallback, this is the same handler, so clearing it
        // drops this handler's own pending messages.
        Handler handler = listener.handler;
        switch (msg.what) {
            // Every case from 0 to 3 dereferences the bean, so senders must pass a non-null one.
            case 0:
                bean.getFile();
                listener.onComplete();
                if (handler != null) {
                    // Drops any progress or other messages still queued after completion, so no
                    // callback follows onComplete.
                    handler.removeCallbacksAndMessages(null);
                }
                break;
            case 1:
                int progress = bean.getProgress();
                bean.getFileSize();
                bean.getSpeed();
                listener.onProgress(progress);
                break;
            case 2:
                listener.onError(bean.getErrorMsg());
                break;
            case 3:
                listener.onSuccess(bean);
                break;
            default:
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                break;
        }
    }
}
