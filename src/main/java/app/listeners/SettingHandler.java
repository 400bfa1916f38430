/*
 * A Handler bound to the given Looper that holds its Context only through a WeakReference. Once
 * that context has been collected, any incoming message clears all pending work. While the context
 * is alive, only a message whose what is 21 gets further handling, which involves the optional
 * callback.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennolor.jp.lumixlab.controller.activity.SettingActivity;

import java.lang.ref.WeakReference;

public final class SettingHandler extends Handler {
    public final WeakReference contextRef;
    public final SettingCallback callback;

    public SettingHandler(Looper looper, Context context, SettingCallback callback) {
        super(looper);
        this.contextRef = new WeakReference(context);
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);

        // removeCallbacksAndMessages(null) removes everything queued on this handler, so nothing
        // more runs after the context is gone.
        if (((Context)contextRef.get()) == null) {
            removeCallbacksAndMessages(null);
        } else if (msg.what == 21) {
            int i = 21;
            removeCallbacksAndMessages(i);
            SettingCallback callback = this.callback;
            if (callback != null) {
                SettingResultCallback rescallback = (SettingResultCallback)callback;
                rescallback.getClass();
                int SETTING_REQUEST_MODE_SYSTEM = SettingActivity.DEFAULT_FLAG;
                rescallback.activity.getClass();
            }
        }
    }
}
