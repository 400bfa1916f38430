/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package metrics;

import java.util.List;
import java.util.Map;

public final class UploadMetricsBuilder {
    public UploadMetrics build(Map<String, List<DroppedEvent>> droppedBySource) {
        return new UploadMetrics(droppedBySource);
    }
}
