/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.transport;

import java.util.HashMap;
import java.util.Map;

/** The transports registered by backend name. */
public final class TransportRegistryImpl implements TransportRegistry {
    private final Map<String, Transport> transports = new HashMap<>();

    public void register(String backendName, Transport transport) {
        transports.put(backendName, transport);
    }

    public Transport get(String backendName) {
        return transports.get(backendName);
    }
}
