/*
 * Pairs a listener with the Handler that ListenerNotifier passes to MathUtils.post for each of
 * that listener's callbacks.
 */
package app.dispatch;

import android.os.Handler;

public final class ListenerRegistration {
    public final Handler handler;
    public final Listener listener;

    public ListenerRegistration(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
