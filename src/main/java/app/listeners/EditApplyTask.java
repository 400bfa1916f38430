/*
 * Runs one of three jobs chosen by kind and returns its result from call(). Kinds 0 and 1 act on
 * an EditingActivity. Kind 1 builds a frame copy for the current item and stores it in the
 * activity's frameEntity, pendingFrame and cropMap. Kind 0 installs a new edit and resets crop
 * state, and if a frame is stored it passes that frame to delayedTask and clears those fields.
 * Kind 2 works on a GalleryInfoEntity alone and returns the frame copy for its edit. Nothing
 * changes unless confirmed is true, yet kinds 0 and 1 still return true.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.binding.VideoCutBinding;
import app.editinfo.FrameDao;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropBoxView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Applies a finished edit to the EditingActivity, or looks up the frame that belongs to an edit.
 */
public final class EditApplyTask implements Callable {
    /**
     * Selects the branch in call(): 0 or 1 from the first constructor, 2 from the second; any
     * value other than 0 or 1 takes the gallery branch, which casts target to GalleryInfoEntity.
     */
    public final int kind;
    /**
     * An EditingActivity for kinds 0 and 1, a GalleryInfoEntity for kind 2; the cast in call()
     * must match the kind.
     */
    public final Object target;
    /**
     * When false, call() changes no state and performs no lookup.
     */
    public final boolean confirmed;
    /**
     * The edit being applied (kind 0), or the edit whose id keys the frame copy (kinds 1 and 2).
     */
    public final EditInfoEntity editInfo;

    /**
     * Takes the kind as given, so pass 0 or 1 for call() to treat target as an EditingActivity.
     */
    public EditApplyTask(EditingActivity editingActivity, boolean z, EditInfoEntity editInfoEntity, int i) {
        this.kind = i;
        this.target = editingActivity;
        this.confirmed = z;
        this.editInfo = editInfoEntity;
    }

    /**
     * Fixes kind at 2, so call() returns a FrameEntity or null rather than a Boolean.
     */
    public EditApplyTask(boolean z, EditInfoEntity editInfoEntity, GalleryInfoEntity galleryInfoEntity) {
        this.kind = 2;
        this.confirmed = z;
        this.editInfo = editInfoEntity;
        this.target = galleryInfoEntity;
    }

    @Override
    public final Object call() {
        // Stays null for kinds 0 and 1, and whenever the gallery branch is unconfirmed or its copy
        // yields null.
        FrameEntity frameEntity = null;
        switch (this.kind) {
            case 0: {
                EditingActivity activity = (EditingActivity) this.target;
                if (this.confirmed) {
                    // The outgoing edit is saved before the fields are overwritten; swapping these
                    // lines would store the new edit as the original.
                    activity.originalEditInfo = activity.editInfo;
                    activity.editInfo = this.editInfo;
                    activity.editRepository.editInfo = this.editInfo;
                    activity.cachedEditInfo = this.editInfo;
                    activity.cloneEditInfo();
                    activity.editInfoMap.put(activity.galleryInfo.getFileKeyId(), activity.editInfo);
                    // Crop offset, frame and ratio are parsed again from the new edit's stored
                    // strings, so the activity's crop arrays match it.
                    activity.cropMatrix = AppUtilManager.parseFloatArray(activity.editInfo.getEditCropOffSet());
                    activity.cropFrameArray = AppUtilManager.parseFloatArray(activity.editInfo.getEditCropFrame());
                    activity.cropProportion = AppUtilManager.parseFloatArray(activity.editInfo.getEditRatio());
                    activity.cropBean = new EditCropBean();
                    activity.selectedCropIndex = -1;
                    ZoomImageView j = activity.imageAdapter.findZoomImageAt(activity.currentPage);
                    if (j != null) {
                        // The same -1 values go to the zoom view's and the crop box's ratio and
                        // proportion fields, so both start from one reset state; the zoom view is
                        // skipped when the adapter has none at the current page.
                        j.cropAspectRatio = -1.0f;
                        j.proportionWidth = -1.0f;
                        j.proportionHeight = -1.0f;
                    }
                    CropBoxView cropBoxView = ((VideoCutBinding) activity.binding).cropBoxView;
                    cropBoxView.aspectRatio = -1.0f;
                    cropBoxView.proportionX = -1.0f;
                    cropBoxView.proportionY = -1.0f;
                    activity.cutBean.setStartTime(activity.editInfo.getEditCutStart());
                    activity.cutBean.setEndTime(activity.editInfo.getEditCutEnd());
                    // Each edit id enters editIdList once, and the file rating is queued in
                    // exportQueue only on that first add, so applying the same edit again queues
                    // nothing more.
                    String valueOf = String.valueOf(activity.editRepository.editInfo.getEditId());
                    if (!activity.editIdList.contains(valueOf)) {
                        activity.editIdList.add(valueOf);
                        activity.exportQueue.add(Integer.valueOf(activity.galleryInfo.getFileRating()));
                    }
                    activity.editRepository.editInfo.setEditBatchId("");
                    // While a processing pass is flagged, the original bitmap for this file is put
                    // back at the current page in both the adapter and the zoom view, whose crop
                    // bitmap is cleared; the flag is reset only after that.
                    if (activity.isProcessing) {
                        Bitmap k = activity.editRepository.getOriginalBitmap(activity.galleryInfo.getFileKeyId());
                        activity.imageAdapter.putBitmap(k, activity.currentPage);
                        ZoomImageView n = activity.imageAdapter.findZoomImageAt(activity.currentPage);
                        if (n != null) {
                            n.setOriginalBitmap(k);
                            n.setCropOriginalBitmap(null);
                        }
                        activity.isProcessing = false;
                    }

                    // Consumes a frame stored by a confirmed kind 1 task: it goes to
                    // delayedTask.replaceFrames as a one-element list, then frameEntity,
                    // pendingFrame and this file's cropMap entry are cleared so it is not handed
                    // over twice.
                    if (activity.frameEntity != null) {
                        activity.delayedTask.replaceFrames(Collections.singletonList(activity.frameEntity));
                        activity.frameEntity = null;
                        activity.pendingFrame = null;
                        activity.cropMap.remove(Long.valueOf(activity.galleryInfo.getFileKeyId()));
                    }
                }
                // Returns true whether or not the edit was confirmed.
                return Boolean.valueOf(true);
            }

            case 1: {
                EditingActivity activity = (EditingActivity) this.target;
                if (this.confirmed) {
                    GalleryInfoEntity currentInfo = activity.getCurrentGalleryInfo();
                    // copyFrameForEdit may return null; the code below handles both outcomes.
                    activity.frameEntity = AppUtilManager.copyFrameForEdit(this.editInfo.getEditId(),
                            currentInfo.getFileEditId(), currentInfo.getFileCreateTime(), currentInfo.getFilePath(), currentInfo.getFileType());
                    // Waits until no other thread holds the ThreadLock class lock.
                    synchronized (ThreadLock.class) {
                    }
                    // The map entry is written before the null check, so it is set whatever the
                    // copy returned, keyed by the current item's file key.
                    Long fileKeyId2 = Long.valueOf(currentInfo.getFileKeyId());
                    activity.cropMap.put(fileKeyId2, activity.frameEntity);
                    if (activity.frameEntity != null) {
                        // pendingFrame gets its own FrameEntity filled by copyInfo, so it is a
                        // separate object from frameEntity.
                        FrameEntity frameEntity4 = new FrameEntity();
                        activity.pendingFrame = frameEntity4;
                        frameEntity4.copyInfo(activity.frameEntity);
                    } else {
                        activity.pendingFrame = null;
                    }
                    // Set even when no frame was produced.
                    activity.isFrameVisible = true;
                }
                return Boolean.valueOf(true);
            }

            default:
                if (this.confirmed) {
                    GalleryInfoEntity galleryInfoEntity3 = (GalleryInfoEntity) this.target;
                    frameEntity = AppUtilManager.copyFrameForEdit(this.editInfo.getEditId(),
                            galleryInfoEntity3.getFileEditId(), galleryInfoEntity3.getFileCreateTime(), galleryInfoEntity3.getFilePath(), galleryInfoEntity3.getFileType());
                    // When no copy is made, the frame stored under the item's file edit id is
                    // looked up and written back through replaceFrames; the method still returns
                    // null in that case.
                    if (frameEntity == null) {
                        FrameDao frameDao = AppDatabase.getInstance(LlcApplication.getContext()).frameDao();
                        FrameEntity singleFrame = frameDao.getFrameByEditId(galleryInfoEntity3.getFileEditId());
                        if (singleFrame != null) {
                            frameDao.replaceFrames(Collections.singletonList(singleFrame));
                        }
                    }
                }
                // The frame copy, or null as described above.
                return frameEntity;
        }
    }
}
