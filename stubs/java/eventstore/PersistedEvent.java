/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package eventstore;

import transport.TransportEvent;
import transport.TransportTarget;

public final class PersistedEvent {
    public final long id;
    public final TransportTarget target;
    public final TransportEvent event;

    public PersistedEvent(long id, TransportTarget target, TransportEvent event) {
        this.id = id;
        this.target = target;
        this.event = event;
    }
}
