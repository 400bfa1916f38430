/*
 * Back-press callback that calls the fragment's handleBack only when gesture navigation is active;
 * otherwise the enabled callback still takes the press and does nothing.
 */
package app.solvirix.ui;

import androidx.activity.OnBackPressedCallback;

import app.analytics.AppUtilManager;

public final class FragmentBackCallback extends OnBackPressedCallback {
    public final BaseCameraFragment fragment;

    public FragmentBackCallback(BaseCameraFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        if (AppUtilManager.isGestureNavigation()) {
            fragment.handleBack();
        }
    }
}
