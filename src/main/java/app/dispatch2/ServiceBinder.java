package app.dispatch2;

import android.os.Binder;

import com.zennolor.jp.lumixlab.service.LlcService;

/**
 * The binder LlcService hands to its clients; LlcServiceConnection takes the service from it.
 */
public final class ServiceBinder extends Binder {
    public final LlcService service;

    /**
     * The int argument is ignored.
     */
    public ServiceBinder(LlcService service, int unused) {
        this.service = service;
    }
}
