/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.encoding;

import app.event.EncodedEvent;
import app.event.EventPayload;
import app.transport.Transport;

public final class TransportImpl implements Transport {
    public EncodedEvent decorate(EventPayload event) {
        return new EncodedEvent(event);
    }
}
