package app.solvirix.ui;

import app.analytics.ThreadLock;

/**
 * First step of the chain. It marks the Wi-Fi info as unread, then runs the read chain, which ends
 * in WifiReadCompleteTask.
 */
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
        Boolean previous = viewModel.isWifiInfoReadComplete;
        synchronized (ThreadLock.class) {
        }
        // As in the completion step, no event is sent when the value is already FALSE.
        viewModel.propertyChangeSupport.firePropertyChange("isWifiInfoReadComplete", previous, complete);
        viewModel.isWifiInfoReadComplete = complete;
        CameraTransferViewModel owner = bleStateRefreshTask.owner;
        WifiReadCompleteTask next = new WifiReadCompleteTask(this);
        WifiConnectTask2 readTask = new WifiConnectTask2(owner);
        FragmentTask task3 = new FragmentTask(owner);
        PrimaryLutRequestTask task2 = new PrimaryLutRequestTask(owner);
        BleTask bleTask = new BleTask(owner);
        EnqueueTaskRunnable task = new EnqueueTaskRunnable(owner);
        // Order: Wi-Fi connect, fragment task, primary LUT request, BLE task, enqueue, then
        // completion. Only the head is run here.
        readTask.next = task3;
        task3.next = task2;
        task2.next = bleTask;
        bleTask.next = task;
        task.next = next;
        readTask.run();
    }
}
