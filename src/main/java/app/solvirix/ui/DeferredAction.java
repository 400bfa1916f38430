/*
 * When run, checks whether the BLE controller has characteristic P. Without it, the fallback task
 * runs instead. With it, a CharacteristicWrite on that characteristic is queued, and its response
 * goes to ResponseDispatcher mode 3.
 */
package app.solvirix.ui;

import app.ble.CharacteristicWrite;
import app.ble.GattController;
import app.analytics.ThreadLock;

public final class DeferredAction implements Action {
    public final CameraTransferViewModel host;
    public ArchiveQueueTask fallback;

    public DeferredAction(CameraTransferViewModel host) {
        this.host = host;
    }

    @Override
    public final void run() {
        GattController manager = this.host.bleManager;
        if (manager.characteristicP == null) {
            synchronized (ThreadLock.class) {}
            fallback.run();
        } else {
            ResponseDispatcher callback = new ResponseDispatcher(this, 3);
            synchronized (ThreadLock.class) {}
            CharacteristicWrite write = new CharacteristicWrite(null, 1, manager.characteristicP, null, callback);
            manager.writeQueue.add(write);
            // A size of 1 means the queue was empty before this write, so processing starts here.
            // With earlier writes still pending, processQueue is not called again.
            if (manager.writeQueue.size() == 1) {
                manager.processQueue();
            }

        }
    }

}
