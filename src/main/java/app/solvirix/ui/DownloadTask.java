/*
 * Queues one characteristic write on the view model's GATT controller, with a response dispatcher
 * as its completion callback. The write joins a queue shared by every caller of that controller,
 * and the controller processes it in order.
 */
package app.solvirix.ui;

import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class DownloadTask implements Action {
    public PrimaryLutRequestTask task;
    public final CameraTransferViewModel manager;

    public DownloadTask(CameraTransferViewModel cameraTransferViewModel) {
        this.manager = cameraTransferViewModel;
    }

    @Override // app.solvirix.ui.Action
    public final void run() {
        CameraTransferViewModel cameraTransferViewModel = this.manager;
        GattController gattController = cameraTransferViewModel.bleManager;
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(this, 16);
        gattController.getClass();
        synchronized (app.analytics.ThreadLock.class) {
        }
        CharacteristicWrite characteristicWrite = new CharacteristicWrite(null, 1, gattController.characteristicF, null, responseDispatcher);
        gattController.writeQueue.add(characteristicWrite);
        // A size of one means the queue was empty before this add, so nothing else is running to
        // drive it; with more entries, the write already in progress will reach this one in turn.
        if (gattController.writeQueue.size() == 1) {
            gattController.processQueue();
        }
    }
}
