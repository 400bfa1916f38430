/*
 * On each run, posts an ActivityRunnable of kind 10 to the main handler, so the work runs there
 * instead of on the timer thread.
 */
package app.callback;

import app.core.ActivityRunnable;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.TimerTask;

public final class MainHandlerTask extends TimerTask {

    public final LlcApplication app;

    public MainHandlerTask(LlcApplication llcApplication) {
        super();
        this.app = llcApplication;
    }

    @Override
    public final void run() {
        LlcApplication.mainHandler.post(new ActivityRunnable(this, 10));
    }
}
