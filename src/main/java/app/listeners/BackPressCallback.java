/*
 * Back-press callback that passes the press to the activity's background hook only while gesture
 * navigation is reported. Otherwise an enabled callback takes the press and does nothing.
 */
package app.listeners;

import app.analytics.AppUtilManager;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final TransferBaseActivity activity;

    public BackPressCallback(TransferBaseActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (AppUtilManager.isGestureNavigation()) {
            activity.onBackgroundHook();
        }
    }
}
