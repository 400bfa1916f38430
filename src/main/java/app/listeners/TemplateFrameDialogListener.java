/*
 * Handles the preview popup's dialog actions for the template frame screen. Confirm does nothing.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.widget.ActionCallback;

public final class TemplateFrameDialogListener implements ActionCallback {
    public final TemplateAddFrameActivity activity;

    public TemplateFrameDialogListener(TemplateAddFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirm() {
    }

    @Override
    public final void remove() {
        // Remove closes the popup and deletes the entry at batchIndex. Only then are the
        // thumbnails, visibility and batch manager refreshed and the view scrolled, so they
        // reflect the shortened list.
        this.activity.previewPopup.dismiss();
        this.activity.batchManager.removeAt(this.activity.batchIndex);
        this.activity.refreshBatchThumbnails();
        this.activity.updateBatchVisibility();
        this.activity.batchManager.refresh();
        this.activity.scrollToCurrent();
    }
}
