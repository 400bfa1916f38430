/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.http;

/** Delivers the response of one call. */
public final class CallRunnable {
    public final RealCall call;

    public CallRunnable(RealCall call) {
        this.call = call;
    }
}
