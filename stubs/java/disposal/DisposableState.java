/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package disposal;

import lifecycle.Disposable;

public enum DisposableState implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }
}
