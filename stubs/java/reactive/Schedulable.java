/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package reactive;

import streams.Emitter;

public interface Schedulable {
    void subscribeTo(Emitter emitter);
}
