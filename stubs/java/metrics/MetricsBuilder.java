/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package metrics;

import java.util.ArrayList;
import java.util.List;

public final class MetricsBuilder {
    public TimeWindow timeWindow;
    public final List<LogSourceMetrics> logSourceMetrics = new ArrayList<>();
    public GlobalMetrics globalMetrics;
    public String appNamespace;
}
