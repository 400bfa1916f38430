/*
 * When run, queues one write of characteristicQ on the host view model's GattController. The
 * write's response goes to a ResponseDispatcher built from this task and the code 11.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class ArchiveQueueTask implements Action {
    public final CameraTransferViewModel host;
    public QueueRunTask listener;

    public ArchiveQueueTask(CameraTransferViewModel cameraTransferViewModel) {
        this.host = cameraTransferViewModel;
    }

    @Override // app.solvirix.ui.Action
    public final void run() {
        GattController bleManager = this.host.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 11);
        synchronized (ThreadLock.class) {
        }
        // 写请求入队，队列原本为空时立即开始处理
        CharacteristicWrite write = new CharacteristicWrite(null, 1, bleManager.characteristicQ, null, dispatcher);
        bleManager.writeQueue.add(write);
        // If the size is above 1, nothing is started here, and the new write waits behind the
        // writes added before it.
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
