package app.solvirix.ui;

import app.ble.CharacteristicWrite;
import app.ble.GattController;
import util.BleSync;

/**
 * Builds one characteristic write task and adds it to the controller's queue.
 */
public final class EnqueueTaskRunnable implements Action {
    public PendingTask pending;
    public final CameraTransferViewModel cameraViewModel;

    public EnqueueTaskRunnable(CameraTransferViewModel cameraViewModel) {
        this.cameraViewModel = cameraViewModel;
    }

    @Override
    public final void run() {
        GattController controller = cameraViewModel.bleController;
        Callback callback = new Callback(this, 4);
        // This empty block only waits for any current holder of the BleSync lock. The queue work
        // below runs without that lock.
        synchronized (BleSync.class) {}
        CharacteristicWrite task = new CharacteristicWrite(null, 1, controller.characteristicX, null, callback);
        controller.writeQueue.add(task);
        // Start processing only when the queue was empty before this task
        if (controller.writeQueue.size() == 1) {
            controller.processQueue();
        }
    }
}
