/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package logrequest;

import java.util.List;

/** The events of one upload, in order. */
public final class BatchedRequest {
    public final List<Object> logRequests;

    public BatchedRequest(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
