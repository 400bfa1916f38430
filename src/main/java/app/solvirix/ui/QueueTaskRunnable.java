/*
 * Queues one write to the controller's characteristicE, with replies routed to a
 * ResponseDispatcher tagged 1. Queue processing starts only when this write is the only entry.
 */
package app.solvirix.ui;

import app.analytics.ScopeLocks;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class QueueTaskRunnable implements Action {

    public final CameraTransferViewModel owner;

    public QueueTaskRunnable(CameraTransferViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GattController ble = owner.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 1);
        // acquires and releases the shared lock once
        synchronized (ScopeLocks.class) {}
        CharacteristicWrite write = new CharacteristicWrite(null, 1, ble.characteristicE, null, dispatcher);
        ble.writeQueue.add(write);
        // A size of 1 after the add means the queue was empty beforehand, so processing is started
        // here. With more entries, processQueue is not called from this method.
        if (ble.writeQueue.size() == 1) {
            ble.processQueue();
        }
    }
}
