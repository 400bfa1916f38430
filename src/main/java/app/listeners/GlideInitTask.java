package app.listeners;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import app.analytics.ThreadLock;

/** Rebuilds the global Glide instance, then finishes the activity if its binding is still set. */
public final class GlideInitTask implements Runnable {
    public final EditingActivity activity;

    public GlideInitTask(EditingActivity context) {
        this.activity = context;
    }

    @Override
    public final void run() {
        try {
            var cfg = new GlideBuilder();
            cfg.setLogLevel(Log.ERROR);
            var ctx = LlcApplication.getContext();
            // Tear-down and re-initialisation share the Glide class lock, so no other thread sees
            // the old instance after it is torn down.
            synchronized (Glide.class) {
                // init tears down the current instance, if any, before building the new one.
                Glide.init(ctx, cfg);
            }
        } catch (Exception e) {
            // Failures are swallowed, so the activity still finishes.
            synchronized (ThreadLock.class){};
        }
        // A null binding means the activity is already torn down.
        if (activity.binding != null) {
            activity.finish();
        }
    }
}
