/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package transport;

/** The backend, priority and extras that an event is sent with. */
public final class TransportTarget {
    private final String backendName;
    private final int priority;
    private final byte[] extras;

    public TransportTarget(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    public int getPriority() {
        return priority;
    }

    public byte[] getExtras() {
        return extras;
    }
}
