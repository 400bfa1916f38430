package app.listeners;

import app.analytics.AppUtilManager;

public final class BackPressCallback extends androidx.activity.r_2 {
    public final TransferBaseActivity activity;

    public BackPressCallback(TransferBaseActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (AppUtilManager.isGestureNavigation()) {
            activity.onBackgroundHook();
        }
    }
}
