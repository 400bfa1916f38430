/*
 * Stand-in: the listener of the video composer stand-in (FileTransfer). onStart is called when
 * the output is written, onFinish when the run stopped or failed.
 */
package media;

public interface ProgressCallback {
    void onStart();

    void onProgressChanged(double progressRatio);

    void onFinish();
}
