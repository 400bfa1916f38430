/*
 * Callbacks for a download's start, progress, cancellation and finish.
 */
package app.solvirix.ui;

public interface ProgressCallback {

    void onProgress(long bytesDownloaded, boolean isComplete, boolean isRetransmit);

    void onCancel();

    void onStart();

    void onFinish();
}
