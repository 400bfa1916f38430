package app.solvirix.ui;

import app.ble.BleManager;
import app.ble.CharacteristicWrite;
import app.analytics.ThreadLock;

public final class EnqueueTask implements Task {

    public final CameraTransferViewModel viewModel;

    public EnqueueTask(CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        BleManager bleManager = viewModel.bleManager;
        ResponseCallback callback = new ResponseCallback(this, 15);
        synchronized (ThreadLock.class) {}
        // Writes to the notify characteristic, and the response is routed to callback.
        CharacteristicWrite request = new CharacteristicWrite(null, 1, bleManager.notifyCharacteristic, null, callback);
        // If other requests are already queued, this one waits its turn instead of triggering
        // processQueue again.
        bleManager.requestQueue.add(request);
        // start processing only when the queue was empty before
        if (bleManager.requestQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
