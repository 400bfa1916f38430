/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package streams;

import java.util.concurrent.atomic.AtomicReference;

/** The emitter of one subscription; it holds the disposable that ends it. */
public class Emitter extends AtomicReference<Object> {
}
