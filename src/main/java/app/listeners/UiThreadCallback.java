/*
 * Forwards progress events from an edit operation to the editing activity's UI thread. Each event
 * posts a new task built around this callback and passes along the progress value or the success
 * flag. runOnUiThread runs the task at once when already on that thread, and otherwise queues it.
 */
package app.listeners;

import app.analytics.ProgressListener;
import app.core.ActivityRunnable;
import app.editing.task.EditFrameTask;
import app.tasks.DebounceTask;

public final class UiThreadCallback implements ProgressListener {

    public final EditingDialogListener listener;

    public UiThreadCallback(EditingDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.activity.runOnUiThread(new ActivityRunnable(this, 16));
    }

    @Override
    public void onProgress(final int progress) {
        listener.activity.runOnUiThread(new DebounceTask(this, progress, 3));
    }

    @Override
    public void onFinish(final boolean success) {
        listener.activity.runOnUiThread(new EditFrameTask(this, success, 4));
    }
}
