/*
 * Second stage after WifiReadResetTask. It raises the view model's isWifiInfoReadComplete property
 * to TRUE, firing the change event with the previous value before storing the new one. It then
 * builds a nine-task chain on the same view model and starts it by running the head,
 * RetryTaskRunnable.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;

public final class WifiReadCompleteTask implements Action {
    public final WifiReadResetTask step;

    public WifiReadCompleteTask(WifiReadResetTask step) {
        this.step = step;
    }

    @Override
    public final void run() {
        WifiReadResetTask wifiReadResetTask = step;
        CameraTransferViewModel viewModel = wifiReadResetTask.owner.owner;
        Boolean complete = Boolean.TRUE;
        Boolean previous = viewModel.wifiInfoReadComplete;
        synchronized (ThreadLock.class) {
        }
        viewModel.changeSupport.firePropertyChange("isWifiInfoReadComplete", previous, complete);
        viewModel.wifiInfoReadComplete = complete;
        CameraTransferViewModel owner = wifiReadResetTask.owner.owner;
        RetryTaskRunnable retryTask = new RetryTaskRunnable(owner);
        ReadRequestRunnable readRequestRunnable = new ReadRequestRunnable(owner);
        DeferredAction deferredAction = new DeferredAction(owner);
        ArchiveQueueTask task4 = new ArchiveQueueTask(owner);
        QueueRunTask task3 = new QueueRunTask(owner);
        DelegatingRunnable delegatingRunnable = new DelegatingRunnable(owner);
        ViewModelTask task = new ViewModelTask(owner);
        ReadFunctionLevelTask task2 = new ReadFunctionLevelTask(owner);
        SecondaryLutRequestTask task5 = new SecondaryLutRequestTask(owner);
        // Each assignment links a task to its successor in this order: RetryTaskRunnable,
        // ReadRequestRunnable, DeferredAction, ArchiveQueueTask, QueueRunTask, DelegatingRunnable,
        // ViewModelTask, ReadFunctionLevelTask and SecondaryLutRequestTask. The last one's
        // follow-up is the view model's scanCallback. All links are wired before the head runs.
        retryTask.pending = readRequestRunnable;
        readRequestRunnable.callback = deferredAction;
        deferredAction.fallback = task4;
        task4.listener = task3;
        task3.listener = delegatingRunnable;
        delegatingRunnable.delegate = task;
        task.callback = task2;
        task2.nextTask = task5;
        task5.pendingRequest = owner.scanCallback;
        retryTask.run();
    }
}
