/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package metrics;

import java.util.List;

public final class LogSourceMetricsBuilder {
    public String logSource;
    public List<DroppedEvent> droppedEvents;
}
