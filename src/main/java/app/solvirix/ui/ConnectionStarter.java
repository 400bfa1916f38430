/*
 * On run, queues one write to the GATT controller's characteristicLowerG, with a
 * ResponseDispatcher built around this starter as its callback. Queue processing starts only when
 * that write is alone in the queue. The task field is assigned from outside, as LiveDeliveryTask3
 * does before calling run.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class ConnectionStarter implements Action {

    public EnqueueTask task;
    public final CameraTransferViewModel owner;

    public ConnectionStarter(CameraTransferViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void run() {
        GattController bleManager = this.owner.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 5);
        synchronized (ThreadLock.class) {
        }
        CharacteristicWrite write = new CharacteristicWrite(null, 1, bleManager.characteristicLowerG, null, dispatcher);
        bleManager.writeQueue.add(write);
        // start processing when this is the only queued request
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
