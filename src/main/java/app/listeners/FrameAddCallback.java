/*
 * Reacts to the frame-list popup on the template add-frame screen. Both callbacks resume playback
 * and hide the controls when the item has file type 3 and needsRestore is set, then dismiss the
 * popup. onItemsChanged then hands the chosen items to a background job.
 */
package app.listeners;

import app.analytics.AppUtilManager;
import app.core.CallbackHandler;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;
import com.zennolor.jp.lumixlab.widget.ListCallback;

import java.util.ArrayList;

public final class FrameAddCallback implements ListCallback {
   public final TemplateAddFrameActivity activity;
   public final boolean needsRestore;
   public final GalleryFilterPopup dialog;

   public FrameAddCallback(TemplateAddFrameActivity activity, boolean needsRestore, GalleryFilterPopup dialog) {
      this.activity = activity;
      this.needsRestore = needsRestore;
      this.dialog = dialog;
   }

   public final void onReset() {
      TemplateAddFrameActivity frameActivity = this.activity;
      if(frameActivity.galleryInfo.getFileType() == 3 && this.needsRestore) {
         frameActivity.player.setPlaying(true);
         frameActivity.setControlsVisible(false);
      }

      this.dialog.dismiss();
   }

   public final void onItemsChanged(ArrayList items) {
      TemplateAddFrameActivity frameActivity = this.activity;
      if(frameActivity.galleryInfo.getFileType() == 3 && this.needsRestore) {
         frameActivity.player.setPlaying(true);
         frameActivity.setControlsVisible(false);
      }

      this.dialog.dismiss();
      // The chosen items go to BackgroundTask mode 5, run through runOnIoWithLifecycle with the
      // activity's lifecycle; CallbackHandler mode 23 is passed as the second handler.
      AppUtilManager.runOnIoWithLifecycle(frameActivity.getLifecycle(), new BackgroundTask(this, items, 5), new CallbackHandler(this, 23));
   }
}
