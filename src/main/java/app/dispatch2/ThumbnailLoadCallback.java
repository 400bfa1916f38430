/*
 * Serves two unrelated roles. As an ImageResultCallback, it passes a saved gallery entity, or
 * null, to ImageDownloadHandler.notifyResult with result "ok", using the stored values as the
 * item's arguments. As a Consumer, it takes a decoded Bitmap for a page of an EditingActivity. The
 * current page gets its editing state restored or is shown without a frame; other pages are shown
 * with their crop frame. After that it updates the activity's PreloadScheduler for that page.
 */
package app.dispatch2;

import android.graphics.Bitmap;

import callback.ImageResultCallback;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import app.analytics.ImageLoadState;
import app.analytics.PreloadScheduler;
import app.analytics.ThreadLock;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.StringUtils;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Used in two forms. As ImageResultCallback, the fields hold ImageDownloadHandler, String, String.
 * As Consumer, they hold EditingActivity, ZoomImageView, GalleryInfoEntity. Calling a method
 * meant for the other form throws ClassCastException.
 */
public final class ThumbnailLoadCallback implements ImageResultCallback, Consumer {

    public final Object activityOrOwner;
    public final Object viewTarget;
    public final Object galleryInfo;
    /**
     * In the handler role these three ints carry the handler's requestType, photoIndex and
     * fileIndex fields; in the activity role, requestId is the page index.
     */
    public final int requestId;
    public final int pageIndex;
    public final int slotIndex;

    public ThumbnailLoadCallback(Object activityOrOwner, Object viewTarget, int requestId, int pageIndex, int slotIndex, Object galleryInfo) {
        this.activityOrOwner = activityOrOwner;
        this.viewTarget = viewTarget;
        this.requestId = requestId;
        this.pageIndex = pageIndex;
        this.slotIndex = slotIndex;
        this.galleryInfo = galleryInfo;
    }

    /**
     * The result string is always "ok"; a failed save reaches the handler only as a null entity.
     */
    public final void notifyResult(GalleryInfoEntity galleryInfoEntity) {
        ((ImageDownloadHandler) this.activityOrOwner).notifyResult((String) this.viewTarget, this.requestId, this.pageIndex, this.slotIndex, (String) this.galleryInfo, "ok", galleryInfoEntity);
    }

    @Override
    public final void accept(Object object) {
        EditingActivity editingActivity =
                (EditingActivity) this.activityOrOwner;
        ZoomImageView zoomImageView = (ZoomImageView) this.viewTarget;
        int requestId = this.requestId;
        int pageIndex = this.pageIndex;
        int slotIndex = this.slotIndex;
        GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) this.galleryInfo;

        Bitmap bitmap = (Bitmap) object;
        int requestCode = EditingActivity.EDIT_REQUEST_CODE;
        // The view is tagged with its page index before either branch runs.
        zoomImageView.setTag(Integer.valueOf(requestId));
        // Only the page the activity currently shows goes through the editing path.
        if (requestId == editingActivity.currentPage) {
            boolean autoSave = editingActivity.shouldAutoSave;
            boolean fileTypeIsThree = false;
            if (autoSave) {
                ArrayList arrayList = editingActivity.curveToolList;
                if (arrayList != null && !arrayList.isEmpty()) {
                    // Curve edits are applied only when the tool list is non-empty.
                    editingActivity.applyEditState();
                }
                GalleryInfoEntity galleryInfoEntity2 = (GalleryInfoEntity)
                        editingActivity.galleryItems.get(requestId);
                if (galleryInfoEntity2.getFileType() == 3) {
                    fileTypeIsThree = true;
                }
                long fileKeyId = galleryInfoEntity2.getFileKeyId();
                // File type 3 and the editability of the file path with its key id decide which
                // bottom controls are visible.
                editingActivity.updateBottomVisibility(fileTypeIsThree, editingActivity.isEditable(galleryInfoEntity2.getFilePath(), fileKeyId));
                editingActivity.loadEditingState();
                HashMap hashMap =
                        editingActivity.editRepository.bitmapByIndex;
                // The repository is refreshed from the adapter's bitmaps only when its per-index
                // map is null or empty. In this branch the received bitmap is not passed to the
                // view.
                if (hashMap == null || hashMap.isEmpty()) {
                    editingActivity.editRepository.refresh(pageIndex, slotIndex, editingActivity.imageAdapter.bitmaps);
                    Objects.toString(editingActivity.editRepository);
                    synchronized (ThreadLock.class) {
                    }
                }
            } else {
                FrameEntity frameEntity = null;
                // The activity's frame is cleared, and the image is drawn with no frame. The view
                // is then made visible (0 is View.VISIBLE).
                editingActivity.frameEntity = null;
                editingActivity.setImageWithFrame(bitmap, zoomImageView, 1, frameEntity, true);
                zoomImageView.setVisibility(0);
            }
        } else {
            // Pages other than the current one use the crop frame mapped to their gallery entity,
            // which may be null.
            FrameEntity cropFrame = (FrameEntity) StringUtils.lookup(galleryInfoEntity, editingActivity.cropMap);
            editingActivity.setImageWithFrame(bitmap, zoomImageView, 1, cropFrame, false);
        }
        PreloadScheduler preloadScheduler =
                editingActivity.renderStates;
        synchronized (ThreadLock.class) {
        }
        // Traced by case: a BUFFERING page becomes READY and, if it is the current page,
        // setCurrentIndex is called with it. A page in any other state also triggers
        // setCurrentIndex(currentIndex). Only a BUFFERING page that is not current skips that
        // call.
        if (preloadScheduler.states.get(requestId) == ImageLoadState.BUFFERING) {
            preloadScheduler.states.set(requestId, ImageLoadState.READY);
            if (requestId == preloadScheduler.currentIndex) {
                synchronized (ThreadLock.class) {
                }
                preloadScheduler.setCurrentIndex(requestId);
            }
        } else {
            preloadScheduler.setCurrentIndex(preloadScheduler.currentIndex);
        }
    }
}
