/*
 * Runs one of two layout steps on CommunityImageActivity, chosen by mode. Mode 0 measures the
 * container and footer row on screen, then centers and shows the row; any other mode clears the
 * selection and then handles a selection click.
 */
package app.listeners;

import android.graphics.Rect;

import app.binding.ControlPanelBinding;

import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;

public final class CommunityImageLayoutTask implements Runnable {
    public final int mode;

    public final CommunityImageActivity activity;

    public CommunityImageLayoutTask(CommunityImageActivity communityImageActivity, int i) {
        this.mode = i;
        this.activity = communityImageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommunityImageActivity communityImageActivity = this.activity;
        switch (mode) {
            case 0:
                int i = CommunityImageActivity.DEFAULT_INDEX;
                communityImageActivity.getClass();
                // Global visible rects give the on-screen sizes of the container and the footer
                // row, so this only gives useful numbers once those views have been laid out.
                Rect rect = new Rect();
                ((ControlPanelBinding) communityImageActivity.binding).container.getGlobalVisibleRect(rect);
                // The footer's x becomes half the container width minus half its own width; a
                // 1080-wide container and a 400-wide row give 540 - 200 = 340. The row and icon1
                // are then made visible (0 is VISIBLE).
                Rect rect2 = new Rect();
                ((ControlPanelBinding) communityImageActivity.binding).footerRow.getGlobalVisibleRect(rect2);
                ((ControlPanelBinding) communityImageActivity.binding).footerRow.setX((rect.width() / 2.0f) - (rect2.width() / 2.0f));
                ((ControlPanelBinding) communityImageActivity.binding).footerRow.setVisibility(0);
                ((ControlPanelBinding) communityImageActivity.binding).icon1.setVisibility(0);
                return;
            default:
                int i2 = CommunityImageActivity.DEFAULT_INDEX;
                communityImageActivity.getClass();
                Rect rect3 = new Rect();
                ((ControlPanelBinding) communityImageActivity.binding).row1.getLocalVisibleRect(rect3);
                communityImageActivity.clearSelection();
                communityImageActivity.handleSelectionClick();
                return;
        }
    }
}
