/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package coroutines;

import rxbridge.SuspendBlock;
import scopes.ExecutionContext;

public abstract class BaseCoroutine {
    public final ExecutionContext context;
    public volatile boolean cancelled;

    protected BaseCoroutine(ExecutionContext context) {
        this.context = context;
    }

    /** Runs block for receiver at once (DEFAULT start) unless cancelled first. */
    public void launchWith(StartMode mode, BaseCoroutine receiver, SuspendBlock block) {
        if (!cancelled) {
            block.run(receiver);
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
