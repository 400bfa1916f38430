/*
 * Queues one Bluetooth write on the view model's GATT controller, aimed at characteristicLowerE,
 * with a ResponseDispatcher in mode 8 taking the reply. Processing is started only when this write
 * finds the queue otherwise empty, which is the case where the size after adding is 1.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class MediaSyncRunnable implements Action {

    public final CameraTransferViewModel host;

    public Action task;

    public MediaSyncRunnable(CameraTransferViewModel viewModel) {
        this.host = viewModel;
    }

    @Override
    public final void run() {
        GattController bleManager = host.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 8);
        synchronized (ThreadLock.class) {}
        CharacteristicWrite write = new CharacteristicWrite(null, 1, bleManager.characteristicLowerE, null, dispatcher);
        // queue the write and start processing when it is the only pending one
        bleManager.writeQueue.add(write);
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
