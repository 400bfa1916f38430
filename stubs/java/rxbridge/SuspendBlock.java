/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package rxbridge;

import coroutines.BaseCoroutine;

public interface SuspendBlock {
    void run(BaseCoroutine coroutine);
}
