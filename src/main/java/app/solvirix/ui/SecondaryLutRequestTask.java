/*
 * Action that queues a write to the GATT controller's characteristicLowerD, with a
 * ResponseDispatcher in case 14 attached to handle the reply.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class SecondaryLutRequestTask implements Action {

    public ConnectCompleteAction pendingRequest;
    public final CameraTransferViewModel host;

    public SecondaryLutRequestTask(CameraTransferViewModel host) {
        this.host = host;
    }

    @Override public final void run() {
        GattController bleManager = host.bleManager;
        ResponseDispatcher onResponse = new ResponseDispatcher(this, 14);
        synchronized (ThreadLock.class) {
        }
        CharacteristicWrite request = new CharacteristicWrite(
                null,
                1,
                bleManager.characteristicLowerD,
                null,
                onResponse
        );
        bleManager.writeQueue.add(request);

        // A size of 1 after the add means nothing was queued before, so this call starts
        // processing; with earlier writes pending, the write only joins the queue.
        if (1 == bleManager.writeQueue.size()) {
            bleManager.processQueue();
        }
    }
}
