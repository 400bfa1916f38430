/*
 * Queues one write of characteristicR on the host view model's GattController. Its response is
 * handled by a ResponseDispatcher made from this task and code 10.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

public final class QueueRunTask implements Action {
    public final CameraTransferViewModel host;
    public Action listener;

    public QueueRunTask(CameraTransferViewModel host) {
        this.host = host;
    }

    @Override // app.solvirix.ui.Action
    public final void run() {
        GattController bleManager = this.host.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 10);
        synchronized (ThreadLock.class) {
        }
        // 写请求入队，队列原本为空时立即开始处理
        CharacteristicWrite write = new CharacteristicWrite(null, 1, bleManager.characteristicR, null, dispatcher);
        bleManager.writeQueue.add(write);
        // If the size is above 1, the new write waits behind those added before it, and nothing is
        // started here.
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
