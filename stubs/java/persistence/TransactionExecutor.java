/* Stand-in for a database library internal (the invalidation tracker is package-private in the served library): only the members that the app's grouped callback classes name. */
package persistence;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs queued commands one after another on the executor. */
public final class TransactionExecutor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public TransactionExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
