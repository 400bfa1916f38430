/*
 * Timer task that, on each tick, posts a LocationUpdateTask to the main handler so the update runs
 * on the main thread, not on the timer thread.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.TimerTask;

public final class PollTask extends TimerTask {
    public final CameraTransferViewModel owner;
    public final byte interval;

    public PollTask(CameraTransferViewModel owner, byte interval) {
        this.owner = owner;
        this.interval = interval;
    }

    @Override
    public final void run() {
        LlcApplication.mainHandler.post(new LocationUpdateTask(this));
    }
}
