/*
 * Queues one write to the GATT controller's characteristicJ, with a ResponseDispatcher tagged 15
 * as its callback, and starts queue processing when this request is the only one pending.
 */
package app.solvirix.ui;

import app.ble.GattController;
import app.ble.CharacteristicWrite;
import app.analytics.ThreadLock;

public final class EnqueueTask implements Action {

    public final CameraTransferViewModel viewModel;

    public EnqueueTask(CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        GattController bleManager = viewModel.bleManager;
        ResponseDispatcher callback = new ResponseDispatcher(this, 15);
        synchronized (ThreadLock.class) {}
        CharacteristicWrite request = new CharacteristicWrite(null, 1, bleManager.characteristicJ, null, callback);
        // The request must be in writeQueue before the size check below, because that check counts
        // it.
        bleManager.writeQueue.add(request);
        // start processing only when the queue was empty before
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
