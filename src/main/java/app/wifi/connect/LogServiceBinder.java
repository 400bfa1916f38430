package app.wifi.connect;

import android.os.Binder;

import com.zennolor.jp.lumixlab.model.blecentral.util.BleLogService;

/**
 * Binder that provides access to the {@link BleLogService} instance
 * from within the same process.
 */
public final class LogServiceBinder extends Binder {
    /**
     * Holds the live service instance itself, so it is usable only inside the same process.
     */
    public final BleLogService service;

    public LogServiceBinder(BleLogService service) {
        this.service = service;
    }
}
