/*
 * Drives a repeating three-second poll for the owner fragment. Each message 38 posts a
 * LutRefreshTask2 to the owner's secondRecyclerView and bumps currentAutoIndex, but only while the
 * view is attached, visible and not being removed. It then queues the next 38 on the owner's
 * uiHandler.
 */
package app.solvirix.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.binding.MainScreenBinding2;

import java.lang.ref.WeakReference;

/**
 * Repeats message 38 every three seconds and advances the owner's list while it is visible.
 */
public final class ConnectionPollHandler extends Handler {

    public final ConnectionPollListener listener;
    /**
     * Held weakly so a queued poll does not keep the context alive; once the context is collected,
     * the next message empties the queue and polling stops.
     */
    public final WeakReference contextRef;

    public ConnectionPollHandler(Looper looper, Context context, ConnectionPollListener connectionPollListener) {
        super(looper);
        this.contextRef = new WeakReference(context);
        this.listener = connectionPollListener;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Context context = (Context) contextRef.get();
        if (context == null) {
            removeCallbacksAndMessages(null);
            return;
        }
        if (38 == message.what) {
            removeCallbacksAndMessages(38);
            ConnectionPollListener connectionPollListener = listener;
            if (connectionPollListener != null) {
                // The listener has to be a ThumbnailLoadCallback, or this cast throws
                // ClassCastException.
                CommunityFragment callback = ((ThumbnailLoadCallback) connectionPollListener).owner;
                if (callback.isViewAttached() && !callback.isRemoving() && callback.isVisible()) {
                    ((MainScreenBinding2) callback.binding).secondRecyclerView.post(new LutRefreshTask2(callback, 1));
                    callback.currentAutoIndex++;
                }
                // Rescheduling happens even while the owner is hidden, so the index advances again
                // when it becomes visible. Polling ends only when uiHandler is null or the context
                // is gone.
                Handler handler = callback.uiHandler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(38, 3000L);
                }
            }
        }
    }
}
