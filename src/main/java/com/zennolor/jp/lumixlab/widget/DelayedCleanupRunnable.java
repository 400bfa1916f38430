/*
 * A deferred task for GalleryFilterPopup. Kind 0 dismisses the loading dialog and clears the
 * presenter's reference to it. Any other kind clears the pending auto-hide reference and hides the
 * footer if it is still visible.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.View;

import app.analytics.DialogHelper;
import app.binding.RecyclerPanelBinding;

public final class DelayedCleanupRunnable implements Runnable {

    public final GalleryFilterPopup presenter;
    public final int kind;

    public DelayedCleanupRunnable(GalleryFilterPopup p, int k) {
        kind = k;
        presenter = p;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DialogHelper.dismissDialog(presenter.loadingDialog);
                // Clearing the reference keeps the dismissed dialog from being reused.
                presenter.loadingDialog = null;
                break;
            default:
                // Cleared first, before the binding check, so the click handler's default branch
                // does not try to cancel a task that has already run.
                presenter.autoHideTask = null;
                // With no binding there is no footer to hide, and only the reference is cleared.
                if (presenter.binding != null) {
                    try {
                        if (((RecyclerPanelBinding) presenter.binding).footerLayout.getVisibility() == View.VISIBLE) {
                            ((RecyclerPanelBinding) presenter.binding).footerLayout.setVisibility(View.GONE);
                        }
                    } catch (Throwable e) {
                        // failures while hiding the footer are ignored
                        break;
                    }
                }
                break;
        }
    }
}
