/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package metrics;

public final class TimeWindow {
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
