/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.event;

/** An event before it is encoded for its transport. */
public final class EventPayload {
    public final Object payload;

    public EventPayload(Object payload) {
        this.payload = payload;
    }
}
