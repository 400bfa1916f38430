/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package coroutines;

import scopes.ExecutionContext;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** The context a coroutine started in scope runs with; the given context wins when set. */
    public static ExecutionContext newContext(Scope scope, ExecutionContext context) {
        return context != null ? context : scope.getContext();
    }
}
