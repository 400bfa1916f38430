/*
 * Holds several small jobs for the editing screen, chosen by the action code. Action 0 is
 * background work: it records in gpuCache whether the file behind each gallery item exists,
 * scanning outward from the current page, then refreshes the edit repository and posts the outcome
 * to the UI thread through TaskRunner. Action 1 reports a load failure and falls back to the first
 * batch item. Action 2 hides the zoom overlay behind the preview, 3 asks for a preview refresh, 4
 * closes the save dialog and reports the save, and any other code shows a message.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;
import app.binding.DualButtonBinding2;
import app.dispatch.TaskRunner;
import app.solvirix.ui.ConfirmDialog;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class EditingRunnable implements Runnable {
    public final int action;
    public final EditingActivity activity;

    public EditingRunnable(EditingActivity editingActivity, int i) {
        this.action = i;
        this.activity = editingActivity;
    }

    @Override
    public final void run() {
        EditingActivity editingActivity;
        switch (this.action) {
            case 0:
                EditingActivity editingActivity2 = this.activity;
                int i = EditingActivity.EDIT_REQUEST_CODE;
                editingActivity2.getClass();
                try {
                    synchronized (ThreadLock.class) {
                    }
                    // Read before the cache is updated below, so it reflects the sample-image
                    // check or a value stored by an earlier run, not this run's file checks.
                    Boolean valueOf = Boolean.valueOf(AppUtilManager.hasSampleImage(editingActivity2.galleryInfo.getFileKeyId()) || Boolean.TRUE.equals(editingActivity2.gpuCache.get(editingActivity2.galleryInfo.getFileKeyId())));
                    // max is the distance to the farther end of the list: with 10 items and
                    // current page 3 it is max(3, 6) = 6, so the scan reaches index 9 on the right
                    // while the left side stops after index 0.
                    int max = Math.max(editingActivity2.currentPage, (editingActivity2.galleryItems.size() - editingActivity2.currentPage) - 1);
                    GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) editingActivity2.galleryItems.get(editingActivity2.currentPage);
                    boolean isExistingFile = ImageHelper.getInstance().isExistingFile(galleryInfoEntity.getFilePath());
                    editingActivity2.gpuCache.put(galleryInfoEntity.getFileKeyId(), isExistingFile);
                    // Check the pages on both sides of the current one, moving outwards
                    for (int i2 = 1; i2 <= max; i2++) {
                        int i3 = editingActivity2.currentPage;
                        int i4 = i3 - i2;
                        int i5 = i3 + i2;
                        if (i4 >= 0) {
                            GalleryInfoEntity galleryInfoEntity2 = (GalleryInfoEntity) editingActivity2.galleryItems.get(i4);
                            isExistingFile = ImageHelper.getInstance().isExistingFile(galleryInfoEntity2.getFilePath());
                            editingActivity2.gpuCache.put(galleryInfoEntity2.getFileKeyId(), isExistingFile);
                            // i4 is reused here as a count of the sides checked in this step: 1 if
                            // the left index was in range, otherwise 0, plus 1 below if the right
                            // index is in range.
                            i4 = 1;
                        } else {
                            i4 = 0;
                        }
                        if (i5 < editingActivity2.galleryItems.size()) {
                            i4++;
                            GalleryInfoEntity galleryInfoEntity3 = (GalleryInfoEntity) editingActivity2.galleryItems.get(i5);
                            isExistingFile = ImageHelper.getInstance().isExistingFile(galleryInfoEntity3.getFilePath());
                            editingActivity2.gpuCache.put(galleryInfoEntity3.getFileKeyId(), isExistingFile);
                        }
                        // Stops the scan once both indices fall outside the list.
                        if (i4 == 0) {
                            break;
                        }
                    }
                    editingActivity2.editRepository.refresh();
                    // TaskRunner in mode 3 receives the flag computed before the scan and the
                    // current page's entity; this point is reached only when no exception was
                    // thrown.
                    editingActivity2.runOnUiThread(new TaskRunner(editingActivity2, valueOf, galleryInfoEntity, 3));
                    return;
                } catch (Throwable th) {
                    synchronized (ThreadLock.class) {
                    }
                }
                return;
            case 1:
                int i7 = EditingActivity.EDIT_REQUEST_CODE;
                editingActivity = this.activity;
                editingActivity.getClass();
                LlcApplication.getContext().showMsg(editingActivity.getString(R.string.failed_to_load_image));
                // Falls back to the primary entity only in a multi-item batch that is not already
                // on index 0; in every case the current image is rendered again afterwards.
                if (editingActivity.editRepository.hasMultiple() && editingActivity.batchItemCurrentIndex > 0) {
                    editingActivity.galleryInfo = editingActivity.editRepository.getPrimaryEntity();
                    editingActivity.batchItemCurrentIndex = 0;
                    editingActivity.highlightToolItem(0);
                    editingActivity.showBatchItem();
                }
                editingActivity.renderCurrentImage();
                return;
            case 2:
                editingActivity = this.activity;
                // Moving the overlay to index 0 makes the parent draw it beneath its other
                // children, and visibility 8 is View.GONE, so it also stops taking layout space.
                View overlayView = editingActivity.imageAdapter.findZoomImageFor(editingActivity.previewView);
                if (overlayView != null) {
                    ViewGroup viewGroup = (ViewGroup) editingActivity.previewView.getParent();
                    viewGroup.removeView(overlayView);
                    viewGroup.addView(overlayView, 0);
                    overlayView.setVisibility(8);
                    return;
                }
                return;
            case 3:
                int i8 = EditingActivity.EDIT_REQUEST_CODE;
                this.activity.requestPreviewRefresh();
                return;
            case 4:
                editingActivity = this.activity;
                ((DualButtonBinding2) ((ConfirmDialog) editingActivity.viewRef.get()).binding).firstButton.setClickable(true);
                ((ConfirmDialog) editingActivity.viewRef.get()).dismiss();
                editingActivity.handleShareMessage(editingActivity.getString(R.string.image_saved));
                return;
            default:
                int i9 = EditingActivity.EDIT_REQUEST_CODE;
                editingActivity = this.activity;
                editingActivity.getClass();
                LlcApplication.getContext().showMsg(editingActivity.getString(2132017613));
                return;
        }
    }
}
