/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.event;

/** The backend an event goes to. */
public final class TransportContext {
    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
