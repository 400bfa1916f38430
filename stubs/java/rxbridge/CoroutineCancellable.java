/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package rxbridge;

import coroutines.BaseCoroutine;

public final class CoroutineCancellable {
    public final BaseCoroutine coroutine;

    public CoroutineCancellable(BaseCoroutine coroutine) {
        this.coroutine = coroutine;
    }

    public void cancel() {
        coroutine.cancel();
    }
}
