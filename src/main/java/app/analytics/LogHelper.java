package app.analytics;

/**
 * The monitor that the review flow's log points pass through.
 */
public final class LogHelper {
    private LogHelper() {
    }
}
