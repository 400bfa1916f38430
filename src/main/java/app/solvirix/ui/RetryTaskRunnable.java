/*
 * Queues one write to the controller's characteristicN, with replies routed to a
 * ResponseDispatcher tagged 2. Queue processing starts only when this entry is alone in the queue.
 */
package app.solvirix.ui;

import app.analytics.ScopeLocks;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class RetryTaskRunnable implements Action {

    public final CameraTransferViewModel owner;
    /**
     * Not read or written anywhere in this class.
     */
    public ReadRequestRunnable pending;

    public RetryTaskRunnable(CameraTransferViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GattController ble = owner.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 2);
        // acquires and releases the shared lock once
        synchronized (ScopeLocks.class) {}
        CharacteristicWrite write = new CharacteristicWrite(null, 1, ble.characteristicN, null, dispatcher);
        ble.writeQueue.add(write);
        // A size of 1 after the add means the queue was empty before it; otherwise processQueue is
        // not called here.
        if (ble.writeQueue.size() == 1) {
            ble.processQueue();
        }
    }
}
