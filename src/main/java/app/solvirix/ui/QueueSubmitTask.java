/*
 * Queues one characteristic write on the view model's BLE controller, with a response handler that
 * holds this task, and starts processing when needed.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class QueueSubmitTask implements Action {

    public final CameraTransferViewModel owner;
    public DownloadTask callback;

    public QueueSubmitTask(CameraTransferViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GattController controller = this.owner.bleManager;
        ResponseDispatcher handler = new ResponseDispatcher(this, 17);
        controller.getClass();
        synchronized (ThreadLock.class) {
        }
        CharacteristicWrite write = new CharacteristicWrite(null, 1, controller.characteristicE, null, handler);
        // The write goes at the tail of writeQueue, behind any writes still pending.
        controller.writeQueue.add(write);
        // Start processing only when this is the sole pending write.
        if (controller.writeQueue.size() == 1) {
            controller.processQueue();
        }
    }
}
