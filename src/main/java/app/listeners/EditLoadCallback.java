/*
 * Reacts to the progress events of an edit load. On start, the first batch item saves and clones
 * the current edit info and updates the frame. A later item instead looks up the stored edit info
 * for the current gallery entry and applies it. Either way a BackgroundTask with editId, entity
 * and code 3 then runs in an executor, with a SwitchingCallback using code 16. On finish the
 * progress dialog is dismissed.
 */
package app.listeners;

import app.analytics.AppUtilManager;
import app.analytics.DialogHelper;
import app.analytics.ProgressListener;
import app.analytics.ThreadLock;
import app.core.SwitchingCallback;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class EditLoadCallback implements ProgressListener {
  public final EditingActivity activity;
  public final String editId;
  public final GalleryInfoEntity entity;

  public EditLoadCallback(EditingActivity activity, String editId, GalleryInfoEntity entity) {
    this.activity = activity;
    this.editId = editId;
    this.entity = entity;
  }

  @Override
  public void onStart() {
    if (activity.batchItemCurrentIndex == 0) {
      activity.saveEditState();
      activity.cloneEditInfo();
      activity.updateFrameForEdit(activity.frameEntity, activity.galleryInfo.getFileEditId());
    } else {
      // When no edit info is stored for the file key, this whole step is skipped and the
      // background task still runs.
      EditInfoEntity info = activity.editRepository.getEditInfo(
          activity.getCurrentGalleryInfo().getFileKeyId());
      if (info != null) {
        try {
          // The info is saved, the frame is rebuilt under its editId, the edits are applied to the
          // current gallery entry, and then a copy is kept for saving, in that order.
          activity.saveEditInfo(info);
          FrameEntity frame = activity.buildFrameEntity();
          activity.updateFrameForEdit(frame, info.getEditId());
          activity.applyEdits(info, activity.getCurrentGalleryInfo());
          activity.copyEditInfoForSave(info);
        } catch (Exception e) {
          synchronized (ThreadLock.class) {
            // No action required
          }
        }
      }
    }

    AppUtilManager.runInExecutor(
        new BackgroundTask(
            editId,
            entity,
            3
        ),
        new SwitchingCallback(
            16,
            this,
            editId
        )
    );
  }

  @Override
  public void onProgress(int percent) {
    // No action required
  }

  @Override
  public void onFinish(boolean success) {
    // The dialog is dismissed whether success is true or false.
    DialogHelper.dismissDialog(activity.progressDialog);
  }
}
