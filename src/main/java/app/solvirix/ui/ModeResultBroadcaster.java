/*
 * Runnable that sends the view model's current transferProgress value as the actionModeResult
 * extra on a BROADCAST_ACTION_MODE_RESULT broadcast, delivered within this app through
 * LocalBroadcastManager.
 */
package app.solvirix.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.io.Serializable;

public final class ModeResultBroadcaster implements Runnable {
    public ModeResultBroadcaster(CameraTransferViewModel viewModel2) {
        this.viewModel = viewModel2;
    }

    public final CameraTransferViewModel viewModel;

    @Override
    public final void run() {
        synchronized(ThreadLock.class) {
        }
        Intent intent = new Intent("BROADCAST_ACTION_MODE_RESULT");
        // The cast throws ClassCastException if the value is not Serializable; a null value goes
        // out as a null extra.
        intent.putExtra("actionModeResult", (Serializable) viewModel.transferProgress.getValue());
        LocalBroadcastManager.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
    }
}
