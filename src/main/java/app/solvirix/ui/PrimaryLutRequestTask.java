/*
 * Action that queues a write to the GATT controller's characteristicU, with a ResponseDispatcher
 * in case 13 attached to handle the reply.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class PrimaryLutRequestTask implements Action {

    public QueuedSyncTask pendingRequest;
    public final CameraTransferViewModel host;

    public PrimaryLutRequestTask(CameraTransferViewModel host) {
        this.host = host;
    }

    @Override public final void run() {
        GattController gattController = host.bleManager;
        ResponseDispatcher callback = new ResponseDispatcher(this, 13);
        synchronized (ThreadLock.class) {
        }
        CharacteristicWrite task = new CharacteristicWrite(
                null,
                1,
                gattController.characteristicU,
                null,
                callback
        );
        gattController.writeQueue.add(task);
        // Processing starts only when this write is the sole entry, meaning the queue was empty
        // before the add; otherwise the write just waits in line.
        if (1 == gattController.writeQueue.size()) {
            gattController.processQueue();
        }
    }
}
