package app.solvirix.ui;

/**
 * Runs on the executor, so the five-second sleep blocks a worker thread.
 */
public final class DelayedCompletionTask implements Runnable {
    public final ConnectCompleteAction action;

    public DelayedCompletionTask(ConnectCompleteAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        CameraTransferViewModel viewModel = this.action.viewModel;
        if (viewModel.completionAction != null) {
            // Waits five seconds, then marks the wait as finished and runs the completion action
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                // An interruption only ends the wait early
            } finally {
                // The finally block sets the flag and runs the action even after an interrupt.
                viewModel.flag = true;
                viewModel.completionAction.run();
            }
        } else {
            viewModel.flag = true;
        }
    }
}
