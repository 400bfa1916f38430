package com.zennolor.jp.lumixlab.widget;

import android.os.Handler;
import android.os.Looper;

import app.listeners.TransferBaseActivity;

/**
 * Runs the preview panel's next queued thumbnail request after a delay, on the main thread.
 */
public final class LoadScheduler implements Runnable {
    public final ImagePreviewPanel panel;

    public LoadScheduler(ImagePreviewPanel panel) {
        this.panel = panel;
    }

    public final void schedule(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(this, delayMillis);
    }

    @Override
    public final void run() {
        panel.loadNextThumbnail((TransferBaseActivity) panel.context);
    }
}
