/*
 * Receives a download's outcome: the local file path on success, or a bare failure signal.
 */
package app.solvirix.ui;

public interface DownloadResultListener {
    void onFileReady(String path);
    void onFailed();
}
