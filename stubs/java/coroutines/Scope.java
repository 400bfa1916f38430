/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package coroutines;

import scopes.ExecutionContext;

public interface Scope {
    ExecutionContext getContext();
}
