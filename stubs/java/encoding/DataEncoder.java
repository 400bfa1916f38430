/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package encoding;

public final class DataEncoder {
    public final EncoderConfig config;

    public DataEncoder(EncoderConfig config) {
        this.config = config;
    }
}
