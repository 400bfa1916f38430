/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package disposal;

import lifecycle.Disposable;
import rxbridge.CoroutineCancellable;

/** Disposing cancels the coroutine. */
public final class CancellingDisposable implements Disposable {
    public final CoroutineCancellable cancellable;

    public CancellingDisposable(CoroutineCancellable cancellable) {
        this.cancellable = cancellable;
    }

    @Override
    public void dispose() {
        cancellable.cancel();
    }
}
