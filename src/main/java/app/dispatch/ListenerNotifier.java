/*
 * Fans lifecycle events out to every registered listener: it builds one task per registration and
 * hands it to MathUtils.post with that registration's handler. Each task reads sessionId and
 * result from this notifier, so every callback from one notifier reports the same pair. The public
 * constructor starts with an empty list, id 0 and a null result, and withResult makes notifiers
 * for other sessions.
 */
package app.dispatch;

import source.PeriodId;
import math.MathUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerNotifier {
    /**
     * Each notify method iterates over a snapshot of this list, so a registration added during a
     * loop is first reached by the next notify call.
     */
    public final CopyOnWriteArrayList<ListenerRegistration> registrations;
    public final int sessionId;
    public final PeriodId result;

    public ListenerNotifier() {
        this(new CopyOnWriteArrayList<ListenerRegistration>(), 0, null);
    }

    private ListenerNotifier(
            CopyOnWriteArrayList<ListenerRegistration> registrations,
            int sessionId,
            PeriodId result
    ) {
        this.registrations = registrations;
        this.sessionId = sessionId;
        this.result = result;
    }

    public final void notifyStarted() {
        for (ListenerRegistration listenerRegistration : registrations) {
            Listener listener = listenerRegistration.listener;
            // ListenerTask maps mode 3 to onStarted through its default branch; modes 0, 1 and 2
            // mean prepared, stopped and cancelled.
            ListenerTask task = new ListenerTask(this, listener, 3);
            MathUtils.post(listenerRegistration.handler, task);
        }
    }

    public final void notifyStopped() {
        for (ListenerRegistration listenerRegistration: registrations) {
            Listener listener = listenerRegistration.listener;
            ListenerTask task = new ListenerTask(this, listener, 1);
            MathUtils.post(listenerRegistration.handler, task);
        }
    }

    public final void notifyCancelled() {
        for (ListenerRegistration listenerRegistration : registrations) {
            Listener listener = listenerRegistration.listener;
            ListenerTask task = new ListenerTask(this, listener, 2);
            MathUtils.post(listenerRegistration.handler, task);
        }
    }

    public final void notifyChanged(int code) {
        for (ListenerRegistration listenerRegistration: registrations) {
            Listener listener = listenerRegistration.listener;
            // Changes carry an int code, so they go through DispatchTask mode 0 instead of
            // ListenerTask.
            DispatchTask dispatchTask = new DispatchTask(this, listener, code, 0);
            MathUtils.post(listenerRegistration.handler, dispatchTask);
        }
    }

    public final void notifyFailed(Exception exception) {
        for (ListenerRegistration listenerRegistration: registrations) {
            Listener listener = listenerRegistration.listener;
            TaskRunner task = new TaskRunner(this, listener, exception, 0);
            MathUtils.post(listenerRegistration.handler, task);
        }
    }

    public final void notifyPrepared() {
        for (ListenerRegistration listenerRegistration: registrations) {
            Listener listener = listenerRegistration.listener;
            ListenerTask task = new ListenerTask(this, listener, 0);
            MathUtils.post(listenerRegistration.handler, task);
        }
    }

    /**
     * The copy shares the same registrations list object, so a registration added through either
     * notifier reaches both; only the id and result differ.
     */
    public final ListenerNotifier withResult(int sessionId, PeriodId result) {
        return new ListenerNotifier(registrations, sessionId, result);
    }
}
