package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

/**
 * Holds a reference to a BurstActivity.
 */
public final class BurstActivityRef {

    /**
     * Set once in the constructor and never reassigned afterwards.
     */
    public final BurstActivity activity;

    public BurstActivityRef(BurstActivity activity) {
        this.activity = activity;
    }
}
