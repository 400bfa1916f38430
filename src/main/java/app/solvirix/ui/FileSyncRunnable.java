/*
 * Queues one Bluetooth write on the view model's GATT controller, aimed at characteristicG, with a
 * ResponseDispatcher in mode 9 taking the reply. processQueue is called only when the queue held
 * nothing before this add, which is the case where the size after adding is exactly 1.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class FileSyncRunnable implements Action {

    public final CameraTransferViewModel host;

    public UuidWriteTask task;

    public FileSyncRunnable(CameraTransferViewModel viewModel) {
        this.host = viewModel;
    }

    @Override
    public final void run() {
        GattController bleManager = host.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 9);
        synchronized (ThreadLock.class) {}
        CharacteristicWrite write = new CharacteristicWrite(null, 1, bleManager.characteristicG, null, dispatcher);
        // queue the write and start processing when it is the only pending one
        bleManager.writeQueue.add(write);
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
