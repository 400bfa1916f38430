/*
 * Saves one edited video item within a batch on the editing screen, acting as a progress listener.
 * onStart prepares the edit data, records the edit id once, writes the video at path into the
 * gallery with the item's rating, and hands the resulting Uri to the UI thread. Progress and
 * finish events are likewise forwarded to the UI thread.
 */
package app.listeners;

import android.net.Uri;

import app.analytics.ImageHelper;
import app.analytics.ProgressListener;
import app.analytics.ThreadLock;
import app.editing.task.EditFrameTask;
import app.editing.task.TaskRunnable;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.tasks.DebounceTask;

public final class EditSaveCallback implements ProgressListener {
   public final EditingSaveCallback outer;
   public final EditInfoEntity editInfo;
   public final String path;
   public final GalleryInfoEntity galleryInfo;

   public EditSaveCallback(EditingSaveCallback outer, EditInfoEntity editInfo, String path, GalleryInfoEntity galleryInfo) {
      this.outer = outer;
      this.editInfo = editInfo;
      this.path = path;
      this.galleryInfo = galleryInfo;
   }

   public final void onStart() {
      EditingActivity editingActivity = this.outer.activity;
      // The first batch item (index 0) saves and clones the current edit state; later items apply
      // the stored editInfo to the current gallery item instead.
      if(editingActivity.batchItemCurrentIndex == 0) {
         editingActivity.saveEditState();
         this.outer.activity.cloneEditInfo();
      } else {
         try {
            editingActivity.saveEditInfo(this.editInfo);
            FrameEntity frame = this.outer.activity.buildFrameEntity();
            EditingActivity frameOwner = this.outer.activity;
            frameOwner.updateFrameForEdit(frame, frameOwner.editInfo.getEditId());
            EditingActivity editOwner = this.outer.activity;
            editOwner.applyEdits(this.editInfo, editOwner.getCurrentGalleryInfo());
            this.outer.activity.copyEditInfoForSave(this.editInfo);
         } catch (Exception e) {
            synchronized(ThreadLock.class) {}
         }
      }

      String editId = String.valueOf(this.editInfo.getEditId());
      // The id is stored as text; saving edit id 42 twice adds "42" and one rating only the first
      // time, so editIdList and exportQueue grow together, one entry per distinct id.
      if(!this.outer.activity.editIdList.contains(editId)) {
         this.outer.activity.editIdList.add(editId);
         EditingActivity listOwner = this.outer.activity;
         listOwner.exportQueue.add(Integer.valueOf(listOwner.getCurrentGalleryInfo().getFileRating()));
      }

      ImageHelper.getInstance();
      // The returned Uri goes straight on to saveVideoRating and to the UI task.
      Uri uri = ImageHelper.insertVideoToGallery(this.outer.activity, this.path, this.outer.activity.cacheKey);
      ImageHelper.getInstance();
      TransferBaseActivity hostActivity = this.outer.activity;
      ImageHelper.saveVideoRating(hostActivity, uri, this.galleryInfo.getFileRating());
      // runOnUiThread runs the task directly when already on the UI thread and otherwise queues it
      // there.
      this.outer.activity.runOnUiThread(new TaskRunnable(14, this, uri));
   }

   public final void onProgress(int progress) {
      this.outer.activity.runOnUiThread(new DebounceTask(this, progress, 2));
   }

   public final void onFinish(boolean success) {
      this.outer.activity.runOnUiThread(new EditFrameTask(this, success, 3));
   }
}
