/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package metrics;

import java.util.List;

public final class LogSourceMetrics {
    public final String logSource;
    public final List<DroppedEvent> droppedEvents;

    public LogSourceMetrics(String logSource, List<DroppedEvent> droppedEvents) {
        this.logSource = logSource;
        this.droppedEvents = droppedEvents;
    }
}
