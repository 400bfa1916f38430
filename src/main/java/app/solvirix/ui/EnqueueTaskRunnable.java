package app.solvirix.ui;

import app.ble.CharacteristicWrite;
import app.ble.GattController;
import app.analytics.ThreadLock;

/**
 * Builds one characteristic write task and adds it to the controller's queue.
 */
public final class EnqueueTaskRunnable implements Action {
    public Action pending;
    public final CameraTransferViewModel cameraViewModel;

    public EnqueueTaskRunnable(CameraTransferViewModel cameraViewModel) {
        this.cameraViewModel = cameraViewModel;
    }

    @Override
    public final void run() {
        GattController controller = cameraViewModel.bleManager;
        ResponseDispatcher callback = new ResponseDispatcher(this, 4);
        // This empty block only waits for any current holder of the ThreadLock lock. The queue work
        // below runs without that lock.
        synchronized (ThreadLock.class) {}
        CharacteristicWrite task = new CharacteristicWrite(null, 1, controller.characteristicX, null, callback);
        controller.writeQueue.add(task);
        // Start processing only when the queue was empty before this task
        if (controller.writeQueue.size() == 1) {
            controller.processQueue();
        }
    }
}
