/*
 * Builds the result intent that the editing screen returns, saving the current page first when
 * needed. Mode 0 picks the edit record in use and snapshots it into originalEditInfo. It saves
 * when the edit or the frame differs from its saved state, then writes edit ids, rating ids and
 * edit statuses into the intent. Any other mode writes those three extras only. Both paths return
 * Boolean.TRUE.
 */
package app.listeners;

import android.content.Intent;

import app.util.StringUtils;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class EditingSaveCallable2 implements Callable {
    public final int mode;
    public final EditingActivity activity;
    public final Intent intent;

    public EditingSaveCallable2(EditingActivity editingActivity, Intent intent, int i) {
        this.mode = i;
        this.activity = editingActivity;
        this.intent = intent;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                EditingActivity editingActivity2 = this.activity;
                Intent data = this.intent;
                EditInfoEntity editInfoEntity;
                boolean z2;
                // A positive batch index uses the repository's edit record and passes false as the
                // second argument of saveEditedBitmap; an index of 0 or below uses the activity's
                // own record and passes true.
                if (editingActivity2.batchItemCurrentIndex > 0) {
                    editInfoEntity = editingActivity2.editRepository.editInfo;
                    z2 = false;
                } else {
                    editInfoEntity = editingActivity2.editInfo;
                    z2 = true;
                }
                editInfoEntity.getEditId();
                editingActivity2.cutEditInfo.getEditId();
                editInfoEntity.getEditBatchId();
                synchronized (ThreadLock.class) {
                }
                // The copy is taken before anything is saved; its edit status is set further down.
                editingActivity2.originalEditInfo = new EditInfoEntity(editInfoEntity);
                boolean z;
                // z records whether a save is needed, and it starts true only when this record
                // differs from cutEditInfo.
                if (!AppUtilManager.isEditEqual(editingActivity2.cutEditInfo, editInfoEntity)) {
                    editInfoEntity.getEditId();
                    z = true;
                    synchronized (ThreadLock.class) {
                    }
                } else {
                    z = false;
                }
                HashMap cropMap = editingActivity2.cropMap;
                FrameEntity frameEntity = StringUtils.findFrame((GalleryInfoEntity) editingActivity2.galleryItems.get(editingActivity2.currentPage), cropMap);
                // Frame changes are checked in order. A deleted frame wins over a newly visible
                // one, and each flag is cleared once used so a later call does not repeat the
                // update. Only when neither flag is set does a difference between frameEntity and
                // pendingFrame restore originalFrame, and only if that frame exists.
                if (editingActivity2.frameDeleted) {
                    editingActivity2.updateFrameForEdit(null, editInfoEntity.getEditId());
                    editingActivity2.frameDeleted = false;
                    z = true;
                } else if (editingActivity2.isFrameVisible) {
                    editingActivity2.updateFrameForEdit(editingActivity2.frameEntity, editInfoEntity.getEditId());
                    editingActivity2.isFrameVisible = false;
                    z = true;
                } else if (!Objects.equals(editingActivity2.frameEntity, editingActivity2.pendingFrame)) {
                    FrameEntity originalFrame = editingActivity2.originalFrame;
                    if (originalFrame != null) {
                        originalFrame.setEditId(editInfoEntity.getEditId());
                        editingActivity2.updateFrameForEdit(editingActivity2.originalFrame, editInfoEntity.getEditId());
                        z = true;
                    }
                }
                if (z) {
                    // The status is 1 when an original frame exists; otherwise it is 1 for a
                    // non-default edit and 0 for a default one. For example, no frame and a
                    // default edit give 0.
                    int defaultStatus = !AppUtilManager.isDefaultEdit(editingActivity2.originalEditInfo) ? 1 : 0;
                    int editStatus = editingActivity2.originalFrame != null ? 1 : defaultStatus;
                    editingActivity2.originalEditInfo.setEditStatus(editStatus);
                    editingActivity2.saveEditForItem(editingActivity2.currentPage);
                    // gpuRenderer is set to filterApplier before saveEditedBitmap runs.
                    editingActivity2.gpuRenderer = editingActivity2.filterApplier;
                    editingActivity2.saveEditedBitmap(editingActivity2.currentPage, z2, true);
                    editingActivity2.recordFileRating(editInfoEntity.getEditId());
                }
                Objects.toString(editingActivity2.editIdList);
                synchronized (ThreadLock.class) {
                }
                // The same three extras are written whether or not a save happened.
                data.putCharSequenceArrayListExtra("INTENT_KEY_FILE_EDIT_ID", editingActivity2.editIdList);
                Objects.toString(editingActivity2.exportQueue);
                synchronized (ThreadLock.class) {
                }
                data.putIntegerArrayListExtra("INTENT_KEY_FILE_RATING_ID", editingActivity2.exportQueue);
                data.putIntegerArrayListExtra("INTENT_KEY_FILE_EDIT_STATUS", editingActivity2.collectEditStatuses());
                return Boolean.TRUE;
            default:
                // Any mode other than 0 skips saving and copies the current lists straight into
                // the intent.
                int i1 = EditingActivity.EDIT_REQUEST_CODE;
                EditingActivity editingActivity = this.activity;
                Objects.toString(editingActivity.editIdList);
                synchronized (ThreadLock.class) {
                }
                ArrayList sequence = editingActivity.editIdList;
                Intent intent = this.intent;
                intent.putCharSequenceArrayListExtra("INTENT_KEY_FILE_EDIT_ID", sequence);
                Objects.toString(editingActivity.exportQueue);
                synchronized (ThreadLock.class) {
                }
                intent.putIntegerArrayListExtra("INTENT_KEY_FILE_RATING_ID", editingActivity.exportQueue);
                intent.putIntegerArrayListExtra("INTENT_KEY_FILE_EDIT_STATUS", editingActivity.collectEditStatuses());
                return Boolean.TRUE;
        }
    }
}
