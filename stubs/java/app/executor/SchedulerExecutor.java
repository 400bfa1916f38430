/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.executor;

import app.holder.ExecutorHolder;
import sync.GuardedTask;

/** Runs critical sections one at a time. */
public final class SchedulerExecutor implements ExecutorHolder {
    public synchronized Object runCriticalSection(GuardedTask task) {
        return task.storeEvent();
    }
}
