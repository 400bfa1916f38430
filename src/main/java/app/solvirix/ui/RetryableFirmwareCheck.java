/*
 * Runs a firmware step that writes one byte over BLE on HarmonyOS or where WPA3 is unsupported,
 * and otherwise hands off to a WifiReadResetTask.
 */
package app.solvirix.ui;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.wifi.connect.WifiConnector;
import app.ble.GattController;

import java.util.Objects;

public final class RetryableFirmwareCheck implements Action {
    public final CameraTransferViewModel helper;
    /**
     * This is not set by the constructor, so it must be assigned before run() takes the else
     * branch.
     */
    public WifiReadResetTask delegate;

    public RetryableFirmwareCheck(CameraTransferViewModel helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        synchronized (ThreadLock.class) {
        }
        if (AppUtilManager.isHarmonyOs()
                || !WifiConnector.isWpa3Supported()) {
            try {
                GattController bleManager = helper.bleManager;
                byte[] data = new byte[]{2};
                // ResponseDispatcher code 24 wraps this action as the write callback, and the
                // written payload is the single byte {2}.
                ResponseDispatcher retryableAction =
                        new ResponseDispatcher(this, 24);
                bleManager.writeToY(data, retryableAction);
            } catch (Exception e) {
                Objects.requireNonNull(e.getMessage());
                synchronized (ThreadLock.class) {
                }
            }
        } else {
            delegate.run();
        }
    }
}
