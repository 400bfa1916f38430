/*
 * Adds one GATT characteristic request for characteristic F to the view model's BLE controller
 * queue, with a ResponseDispatcher in mode 6 as its callback.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class DeviceQueueRunner implements Action {
    public final CameraTransferViewModel fragment;

    public DeviceQueueRunner(CameraTransferViewModel fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GattController gattController = this.fragment.bleManager;
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(this, 6);
        synchronized (ThreadLock.class) {
        }
        CharacteristicWrite characteristicWrite = new CharacteristicWrite(null, 1, gattController.characteristicLowerF, null, responseDispatcher);
        gattController.writeQueue.add(characteristicWrite);
        // A size of 1 after the add means the queue was empty, so processing is started here.
        // Otherwise the new request waits behind the ones already queued.
        if (gattController.writeQueue.size() == 1) {
            gattController.processQueue();
        }
    }
}
