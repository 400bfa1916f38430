/*
 * Adapts media ProgressCallback events to a ProgressListener. While the owning ImageHelper is
 * busy, every progress tick cancels the FileTransfer instead of reporting, and onFinish passes the
 * resulting cancelled flag on.
 */
package app.analytics;

import java.util.concurrent.Executors;

import media.FileTransfer;
import media.ProgressCallback;

public final class ProgressListenerAdapter implements ProgressCallback {
    public final ImageHelper owner;
    public final FileTransfer state;
    public final ProgressListener listener;


    public ProgressListenerAdapter(ImageHelper owner, FileTransfer state, ProgressListener listener) {
        this.owner = owner;
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        this.listener.onStart();
    }

    @Override
    public void onProgressChanged(double progressRatio) {
        if (owner.busy) {
            FileTransfer state = this.state;
            // 실행기가 없으면 만든 뒤 중단하고 취소 상태로 표시
            if (state.executor == null) {
                // Creates one only so that the shutdown below always has an executor, leaving
                // state.executor non-null afterwards.
                state.executor = Executors.newSingleThreadExecutor();
            }
            state.executor.shutdownNow();
            state.cancelled = true;
            return;
        }

        // Truncates to a percentage, for example 0.456 gives 45. A ratio of 1.0 gives 100, which
        // is not forwarded, so the listener sees at most 99.
        int progressInt = (int) (progressRatio * 100);
        if (progressInt <= 99) {
            listener.onProgress(progressInt);
        }
    }

    @Override
    public void onFinish() {
        listener.onFinish(state.cancelled);
    }
}
