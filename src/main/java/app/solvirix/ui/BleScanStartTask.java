/*
 * Starts a camera session: logs device details, arms bleCallback to fire after 60000 ms, marks the
 * view model started and launches a chain of five tasks.
 */
package app.solvirix.ui;

/**
 * Arms the view model's 60-second callback and runs its chain of setup tasks.
 */
public final class BleScanStartTask implements Runnable {

    public final BleGattCallback owner;

    public BleScanStartTask(BleGattCallback bleGttCallback) {
        this.owner = bleGttCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraTransferViewModel vm = owner.viewModel;
        vm.logDeviceDetails();
        vm.handler.postDelayed(vm.bleCallback, 60000L);
        vm.started = true;
        FileSyncRunnable fileSyncRunnable = new FileSyncRunnable(vm);
        UuidWriteTask cmd5Task = new UuidWriteTask(vm);
        InitCommandTask initTask = new InitCommandTask(vm);
        ModelNameWriteTask modelTask = new ModelNameWriteTask(vm);
        BleStateRefreshTask stateRefresh = new BleStateRefreshTask(vm);
        // Each task is given its successor through a field before anything runs, and only the
        // head, FileSyncRunnable, is run here.
        fileSyncRunnable.task = cmd5Task;
        cmd5Task.session = initTask;
        initTask.queuedCommand = modelTask;
        modelTask.session = stateRefresh;
        fileSyncRunnable.run();
    }
}
