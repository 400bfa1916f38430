/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package transport;

import java.util.Map;

public final class TransportEventBuilder {
    public String transportName;
    public Integer code;
    public EncodedData payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map<String, String> metadata;

    public TransportEvent build() {
        return new TransportEvent(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
