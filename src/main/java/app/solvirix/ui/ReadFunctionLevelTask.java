package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.CharacteristicWrite;
import app.ble.GattController;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class ReadFunctionLevelTask implements Action {
    public SecondaryLutRequestTask nextTask;
    public final CameraTransferViewModel fragment;

    public ReadFunctionLevelTask(CameraTransferViewModel fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GattController bleController = fragment.bleManager;
        // Without characteristic C the read is skipped: the callback flag is set and
        // nextTask runs directly, so that field must be assigned before run.
        if (bleController.characteristicLowerC == null) {
            LlcApplication.getContext().setReadFunctionLevelCallback(true);
            nextTask.run();
            return;
        }
        ResponseDispatcher callback = new ResponseDispatcher(this, 7);
        synchronized (ThreadLock.class) {
        }
        CharacteristicWrite request = new CharacteristicWrite(null, 1, bleController.characteristicLowerC, null, callback);
        bleController.writeQueue.add(request);
        // Processing is started only when this write is the queue's only entry.
        if (bleController.writeQueue.size() == 1) {
            bleController.processQueue();
        }
    }
}
