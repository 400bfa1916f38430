/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package rxbridge;

import coroutines.BaseCoroutine;
import scopes.ExecutionContext;
import streams.Emitter;

/** A coroutine whose results go to an emitter. */
public final class EmitterCoroutine extends BaseCoroutine {
    public final Emitter emitter;

    public EmitterCoroutine(ExecutionContext context, Emitter emitter) {
        super(context);
        this.emitter = emitter;
    }
}
