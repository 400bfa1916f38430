/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.event;

/** An event encoded for its transport. */
public final class EncodedEvent {
    public final EventPayload event;

    public EncodedEvent(EventPayload event) {
        this.event = event;
    }
}
