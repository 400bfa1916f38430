/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package backend;

import encoding.DataEncoder;

/** Where uploads go, how they are encoded and how long a read may take. */
public final class TransportBackend {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public TransportBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
