/*
 * Handles the two actions of an editing-canvas popup in EditingActivity. confirm closes the popup
 * and shows a single confirm dialog, reusing the instance held in the activity's weak reference.
 * It then gives that dialog a BitmapConsumer bound to the page open at that moment. remove closes
 * the popup, deletes the current batch item, recomputes the batch id and refreshes the views.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.widget.ActionCallback;

import app.analytics.BatchListManager;
import app.binding.DualButtonBinding2;
import app.solvirix.ui.ConfirmDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EditingDialogCallback implements ActionCallback {
    public final EditingActivity activity;

    public EditingDialogCallback(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirm() {
        activity.editCanvasView.dismiss();
        // The page is captured before the dialog is shown, so the handler keeps this page even if
        // currentPage changes later.
        int page = activity.currentPage;
        Reference reference = activity.viewRef;
        if (reference != null && reference.get() != null) {
            // If the dialog is already added, confirm returns without showing it a second time or
            // replacing its handler.
            if (((ConfirmDialog) activity.viewRef.get()).isAdded()) {
                return;
            }
        } else {
            activity.viewRef = new WeakReference<>(new ConfirmDialog());
        }
        ((ConfirmDialog) activity.viewRef.get()).showNow(activity.getSupportFragmentManager(), "");
        ((DualButtonBinding2) ((ConfirmDialog) activity.viewRef.get()).binding).firstButton.setClickable(true);
        ((ConfirmDialog) activity.viewRef.get()).buttonHandler = new BitmapConsumer(activity, page);
    }

    @Override
    public final void remove() {
        activity.editCanvasView.dismiss();
        activity.editRepository.removeAt(activity.batchItemCurrentIndex);
        BatchListManager repository = activity.editRepository;
        // The id is recomputed after removeAt so it matches the shortened list. createCropBitmaps
        // and showBatchItem come after so the views use the updated repository.
        repository.editInfo.setEditBatchId(repository.buildEditBatchId());
        activity.syncToolItemViews();
        activity.editRepository.createCropBitmaps();
        activity.showBatchItem();
    }
}
