/*
 * Listens for the SD card status broadcast on behalf of a raw transfer screen. For status values
 * 1, 3 or 5, it sets the application-wide cancel flag, calls onComplete on the fragment's
 * listener, and closes the fragment if it is visible. While that flag stays set, later broadcasts
 * are ignored.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class SdCardStatusReceiver extends BroadcastReceiver {

    public final RawTransferFragment fragment;

    public SdCardStatusReceiver(RawTransferFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CharSequence action = intent.getAction();
        if ("BROADCAST_ACTION_SD_CARD_STATUS".equals(action)) {
            if (!LlcApplication.getContext().isCancelTransferFiles()) {
                // -1 is the default when the extra is absent, so a broadcast without it matches no
                // status and does nothing.
                int value = intent.getIntExtra("INTENT_KEY_SD_CARD_STATUS", -1);
                if (1 == value ||
                    3 == value ||
                    5 == value) {

                    // Set first, so any later broadcast sees the flag and returns early.
                    LlcApplication.getContext().setCancelTransferFiles(true);
                    RawTransferFragment fragment = this.fragment;
                    GalleryActionListener listener = fragment.listener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                    // Dismisses only a visible fragment; the AllowingStateLoss variant also works
                    // after its state has been saved.
                    if (fragment.isVisible()) {
                        fragment.dismissAllowingStateLoss();
                    }
                }
            }
        }
    }
}
