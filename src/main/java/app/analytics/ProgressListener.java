/*
 * Receives start, percentage progress and finish with a cancellation flag.
 */
package app.analytics;

public interface ProgressListener {
    void onStart();

    void onProgress(int value);

    void onFinish(boolean isCancelled);
}
