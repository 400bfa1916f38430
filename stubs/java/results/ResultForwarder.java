/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package results;

/** Hands a result code and its data on to the receiver. */
public final class ResultForwarder {
    public final ResultReceiver receiver;

    public ResultForwarder(ResultReceiver receiver) {
        this.receiver = receiver;
    }
}
