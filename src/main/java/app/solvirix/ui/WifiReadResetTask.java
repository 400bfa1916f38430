/*
 * First stage of the Wi-Fi info read. It lowers isWifiInfoReadComplete to FALSE, firing the
 * property change with the old value before storing the new one. It then links five read tasks on
 * the owner's view model, ending in a WifiReadCompleteTask, and runs the head.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;

public final class WifiReadResetTask implements Action {
    public final BleStateRefreshTask owner;

    public WifiReadResetTask(BleStateRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BleStateRefreshTask bleStateRefreshTask = owner;
        CameraTransferViewModel viewModel = bleStateRefreshTask.owner;
        Boolean complete = Boolean.FALSE;
        Boolean previous = viewModel.wifiInfoReadComplete;
        synchronized (ThreadLock.class) {
        }
        viewModel.changeSupport.firePropertyChange("isWifiInfoReadComplete", previous, complete);
        viewModel.wifiInfoReadComplete = complete;
        CameraTransferViewModel owner = bleStateRefreshTask.owner;
        // The completion task receives this task so it can reach the same view model through
        // owner.owner.
        WifiReadCompleteTask next = new WifiReadCompleteTask(this);
        QueueSubmitTask readTask = new QueueSubmitTask(owner);
        DownloadTask task3 = new DownloadTask(owner);
        PrimaryLutRequestTask task2 = new PrimaryLutRequestTask(owner);
        QueuedSyncTask bleTask = new QueuedSyncTask(owner);
        EnqueueTaskRunnable task = new EnqueueTaskRunnable(owner);
        // Order: the camera's SSID, its password, its Wi-Fi band, its destination region, the
        // certificate fingerprint, then completion. Only the head is run here.
        readTask.callback = task3;
        task3.task = task2;
        task2.pendingRequest = bleTask;
        bleTask.callback = task;
        task.pending = next;
        readTask.run();
    }
}
