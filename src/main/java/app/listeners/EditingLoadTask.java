/*
 * Runs one of two jobs for the editing screen as a Callable, and mode picks which one. Mode 0
 * saves the edit of one item through the activity. Any other mode looks up the stored edit record
 * of the current gallery file and spreads it into many EditingActivity fields. The load reads and
 * writes those fields directly through the listener's activity, so it depends on galleryInfo,
 * editInfoMap, cropMap and galleryItems being in place before call runs. The result is
 * Boolean.TRUE, or Boolean.FALSE when no edit record matches the file.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.FrameExifBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.util.StringUtils;

/**
 * Background task for EditingActivity.
 *   mode 0 = saves the edit of the item at {@code index}
 *   other  = loads the edit record of the current file
 */
public final class EditingLoadTask implements Callable {

    public final int mode;
    public final EditingPageChangeListener listener;
    public final int index;

    /**
     * index is used by both modes: mode 0 saves the item at this position, and the load passes it
     * to editRepository.init.
     */
    public EditingLoadTask(EditingPageChangeListener listener, int index, int mode) {
        this.listener = listener;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public final Object call() throws IOException {
        switch (mode) {
            case 0: { // Save the edit of one item
                EditingPageChangeListener t = listener;
                int idx = index;
                t.activity.saveEditForItem(idx);
                return Boolean.TRUE;
            }

            default: { // Load the edit record
                EditingPageChangeListener t = listener;
                int idx = index;
                GalleryInfoEntity galleryInfo = t.activity.galleryInfo;
                // A null galleryInfo or a file key id of -1 skips the whole lookup. The clamp,
                // clone and rating steps below still run on whatever editInfo the activity already
                // holds.
                if (galleryInfo != null && galleryInfo.getFileKeyId() != -1L) {
                    EditInfoEntity e = (EditInfoEntity) StringUtils.findByGalleryInfo(
                        t.activity.galleryInfo, t.activity.editInfoMap);
                    // When no record matches, the task returns FALSE at once. editInfo, the crop
                    // arrays and pendingFrame keep their old values, and the clamp and rating
                    // steps are skipped.
                    if (e == null) {
                        t.activity.galleryInfo.getFileKeyId();
                        t.activity.galleryInfo.getFileEditId();
                        synchronized (ThreadLock.class) {}
                        return Boolean.FALSE;
                    }
                    EditingActivity a = t.activity;
                    // editInfo and cachedEditInfo are set to the same found object. The LUT list
                    // is loaded only after curveToolList has been refreshed from editSaver.
                    a.editInfo = e;
                    a.cachedEditInfo = e;
                    a.curveToolList = a.editSaver.getAllLuts();
                    t.activity.loadLutList();
                    Integer.toHexString(e.hashCode());
                    e.getEditCropOffSet();
                    e.getEditCropFrame();
                    e.getEditCropBean();
                    synchronized (ThreadLock.class) {}
                    EditingActivity a2 = t.activity;
                    a2.editRepository.init(e, a2.galleryItems,
                        idx, a2.editInfoMap);
                    t.activity.loadExifInfo();
                    EditingActivity a3 = t.activity;
                    a3.frameEntity = (FrameEntity) StringUtils
                        .findByGalleryInfo(a3.galleryInfo, a3.cropMap);
                    Objects.toString(t.activity.frameEntity);
                    synchronized (ThreadLock.class) {}
                    EditingActivity a4 = t.activity;
                    // pendingFrame is always a fresh FrameEntity, so it is a separate object from
                    // frameEntity. copyInfo fills it from the stored frame, and it is then updated
                    // with the frame EXIF of batchItemCurrentIndex. Without a stored frame,
                    // pendingFrame is set to null.
                    if (a4.frameEntity != null) {
                        a4.pendingFrame = new FrameEntity();
                        t.activity.pendingFrame.copyInfo(
                            t.activity.frameEntity);
                        EditingActivity a5 = t.activity;
                        FrameExifBean frameExif =
                            a5.editRepository.getFrameExif(
                                a5.batchItemCurrentIndex);
                        new FrameExifBean().updateFrame(
                            frameExif, t.activity.pendingFrame);
                    } else {
                        a4.pendingFrame = null;
                    }
                    EditingActivity a6 = t.activity;
                    a6.refreshToolLists(a6.hasFile);
                    EditingActivity a7 = t.activity;
                    // The crop offset, crop frame and ratio strings of the newly set editInfo are
                    // each parsed into a float array on the activity.
                    a7.cropMatrix = AppUtilManager
                        .parseFloatArray(
                            a7.editInfo.getEditCropOffSet());
                    EditingActivity a8 = t.activity;
                    a8.cropFrameArray = AppUtilManager
                        .parseFloatArray(
                            a8.editInfo.getEditCropFrame());
                    EditingActivity a9 = t.activity;
                    a9.cropProportion = AppUtilManager
                        .parseFloatArray(
                            a9.editInfo.getEditRatio());
                }
                AppUtilManager
                    .clampEditValues(t.activity.editInfo);
                t.activity.cloneEditInfo();
                EditingActivity a10 = t.activity;
                // When galleryInfo is null the rating is -1, which matches no index, so every
                // entry ends unchecked. Otherwise only the entry whose position equals the file
                // rating is checked. For example, a rating of 2 checks the third entry and clears
                // all the others.
                int rating = a10.galleryInfo != null
                    ? a10.galleryInfo.getFileRating() : -1;
                if (a10.cachedBitmaps != null) {
                    for (int btnIdx = 0;
                            btnIdx < a10.cachedBitmaps.size();
                            btnIdx++) {
                        ((PopupWindowBean) a10.cachedBitmaps.get(btnIdx))
                            .setChecked(
                                rating == btnIdx);
                    }
                }
                return Boolean.TRUE;
            }
        }
    }
}
