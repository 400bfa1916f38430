/*
 * Publishes the bound service through the static LlcService.instance when the binding connects, by
 * reading the service field of the ServiceBinder, and sets it back to null on disconnect.
 */
package app.dispatch2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zennolor.jp.lumixlab.service.LlcService;

public final class LlcServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast throws ClassCastException for any binder that is not a ServiceBinder.
        ServiceBinder serviceBinder = (ServiceBinder) iBinder;
        LlcService.instance = serviceBinder.service;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LlcService.instance = null;
    }
}
