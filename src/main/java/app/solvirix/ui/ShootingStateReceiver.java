/*
 * On the shooting broadcast, if transfers are not already cancelled, sets the application-wide
 * cancel flag. It then calls onStart on the fragment's listener and dismisses the fragment if
 * visible. Later broadcasts are ignored while the flag stays set.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class ShootingStateReceiver extends BroadcastReceiver {

    public final RawTransferFragment fragment;

    public ShootingStateReceiver(RawTransferFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CharSequence action = intent.getAction();
        if ("BROADCAST_ACTION_SHOOTING".equals(action)) {
            if (!LlcApplication.getContext().isCancelTransferFiles()) {
                // Set before the listener is notified, so any repeated broadcast returns early.
                LlcApplication.getContext().setCancelTransferFiles(true);

                RawTransferFragment fragment = this.fragment;
                GalleryActionListener listener = fragment.listener;
                if (listener != null) {
                    listener.onStart();
                }
                if (fragment.isVisible()) {
                    fragment.dismissAllowingStateLoss();
                }
            }
        }
    }
}
