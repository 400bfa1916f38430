/*
 * Keeps a reference to the BurstActivity it was built with, to act as that activity's
 * BurstListener.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

public final class BurstCallback implements BurstListener {

    public final BurstActivity activity;

    public BurstCallback(BurstActivity burstActivity) {
        this.activity = burstActivity;
    }
}
