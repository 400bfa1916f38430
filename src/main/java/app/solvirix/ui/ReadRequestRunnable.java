/*
 * Queues one write to the GATT controller's characteristicO with a type 0 ResponseDispatcher
 * attached. The reply reaches ResponseDispatcher.onData, which stores bodyName on the selected
 * connection and then runs callback. callback must be assigned before the reply arrives, because
 * that branch calls it without a null check.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class ReadRequestRunnable implements Action {
    public DeferredAction callback;
    public final CameraTransferViewModel device;

    public ReadRequestRunnable(CameraTransferViewModel viewModel) {
        this.device = viewModel;
    }

    @Override
    public final void run() {
        final GattController bleManager = this.device.bleManager;
        // With type 0, the reply is handled by onData case 0 and not by any other branch.
        final ResponseDispatcher responseDispatcher = new ResponseDispatcher(this, 0);
        synchronized (ThreadLock.class) {
        }
        final CharacteristicWrite characteristicWrite = new CharacteristicWrite(null, 1, bleManager.characteristicO, null, responseDispatcher);
        bleManager.writeQueue.add(characteristicWrite);
        // start processing only when this is the sole queued write
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
