/*
 * Lifecycle callbacks for a session. ListenerTask calls four of them and DispatchTask mode 0 calls
 * onChanged, each with the session id and result held by a ListenerNotifier.
 */
package app.dispatch;

import source.PeriodId;

public interface Listener {
    void onPrepared(int sessionId, PeriodId result);

    void onStarted(int sessionId, PeriodId result);

    void onStopped(int sessionId, PeriodId result);

    void onChanged(int sessionId, PeriodId result, int rendererIndex);

    void onFailed(int sessionId, PeriodId result, Exception exception);

    void onCancelled(int sessionId, PeriodId result);
}
