/*
 * Runnable created by ListenerNotifier that calls one Listener callback with the notifier's
 * session id and result. The mode picks the callback: 0 is prepared, 1 stopped, 2 cancelled, and
 * anything else started.
 */
package app.dispatch;

import source.PeriodId;

public final class ListenerTask implements Runnable {
    public final int mode;
    public final ListenerNotifier notifier;
    public final Listener listener;

    public ListenerTask(
            ListenerNotifier target,
            Listener listener,
            int mode
    ) {
        this.mode = mode;
        this.notifier = target;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The session id and result are read when the task runs, from the notifier the
                // task was built with.
                ListenerNotifier current = this.notifier;
                int sessionId = current.sessionId;
                PeriodId result = current.result;
                this.listener.onPrepared(sessionId, result);
                return;
            }
            case 1: {
                ListenerNotifier current = this.notifier;
                int sessionId = current.sessionId;
                PeriodId result = current.result;
                this.listener.onStopped(sessionId, result);
                return;
            }
            case 2: {
                ListenerNotifier current = this.notifier;
                int sessionId = current.sessionId;
                PeriodId result = current.result;
                this.listener.onCancelled(sessionId, result);
                return;
            }
            // notifyStarted uses mode 3, but any mode other than 0, 1 or 2 ends here, so an
            // unknown mode still calls onStarted.
            default: {
                ListenerNotifier current = this.notifier;
                int sessionId = current.sessionId;
                PeriodId result = current.result;
                this.listener.onStarted(sessionId, result);
                return;
            }
        }
    }
}
