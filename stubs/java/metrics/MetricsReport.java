/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package metrics;

import java.util.List;

public final class MetricsReport {
    public final TimeWindow timeWindow;
    public final List<LogSourceMetrics> logSourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String appNamespace;

    public MetricsReport(TimeWindow timeWindow, List<LogSourceMetrics> logSourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
        this.timeWindow = timeWindow;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
