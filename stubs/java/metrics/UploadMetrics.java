/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package metrics;

import java.util.List;
import java.util.Map;

/** The dropped-event counts per log source, ready to upload. */
public final class UploadMetrics {
    public static final int defaultValue = 0;

    public final Map<String, List<DroppedEvent>> droppedBySource;

    public UploadMetrics(Map<String, List<DroppedEvent>> droppedBySource) {
        this.droppedBySource = droppedBySource;
    }
}
