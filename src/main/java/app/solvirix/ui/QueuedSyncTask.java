/*
 * Queues one characteristic write on the view model's BLE controller, with a callback handler
 * attached for the result, and starts queue processing only when this write is the sole entry.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;
import app.core.CallbackHandler;

public final class QueuedSyncTask implements Action {
    public final CameraTransferViewModel owner;
    public EnqueueTaskRunnable callback;

    public QueuedSyncTask(CameraTransferViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GattController controller = owner.bleManager;
        CallbackHandler handler = new CallbackHandler(this, 29);
        synchronized (ThreadLock.class) {
        }
        CharacteristicWrite request = new CharacteristicWrite(null, 1, controller.characteristicW, null, handler);
        // Adding before the size check means a size of 1 identifies a queue that was empty just
        // before this call.
        controller.writeQueue.add(request);
        // the first queued request starts processing
        if (controller.writeQueue.size() == 1) {
            controller.processQueue();
        }
    }
}
