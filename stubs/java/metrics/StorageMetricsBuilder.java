/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package metrics;

public final class StorageMetricsBuilder {
    public long currentCacheSize;
    public long maxCacheSize;
}
