/*
 * Runs a follow-up step for a CameraTransferViewModel. When the BLE manager has no
 * characteristicS, it runs the delegate task directly. Otherwise it queues a write to that
 * characteristic whose response goes to a ResponseDispatcher built with code 12.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;

public final class DelegatingRunnable implements Action {

    /**
     * Must be set before run whenever characteristicS is null, because it is then called without a
     * check.
     */
    public ViewModelTask delegate;
    public final CameraTransferViewModel host;

    public DelegatingRunnable(CameraTransferViewModel host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.bleManager.characteristicS == null) {
            synchronized (ThreadLock.class) {}
            delegate.run();
        } else {
            ResponseDispatcher listener = new ResponseDispatcher(this, 12);
            synchronized (ThreadLock.class) {}
            CharacteristicWrite w = new CharacteristicWrite(null, 1, host.bleManager.characteristicS, null, listener);
            host.bleManager.writeQueue.add(w);
            // Start processing only when this is the sole queued write
            if (host.bleManager.writeQueue.size() == 1) {
                host.bleManager.processQueue();
            }
        }
    }
}
