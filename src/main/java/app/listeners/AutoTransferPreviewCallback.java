/*
 * Handles the outcome of a camera operation started from the auto-transfer preview screen. Only
 * onStatus acts: it clears the tag on the binding's prev view, then shows a message on failure or
 * closes the preview activity on success.
 */
package app.listeners;

import app.binding.ViewPagerCardBinding;
import app.camera.CameraCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;

public final class AutoTransferPreviewCallback implements CameraCallback {
   public final AutoTransferFilesPreviewActivity activity;

   public AutoTransferPreviewCallback(AutoTransferFilesPreviewActivity activity) {
      this.activity = activity;
   }

   public final void onResult(int result) {
   }

   public final void onStatus(boolean failed) {
      AutoTransferFilesPreviewActivity previewActivity = this.activity;
      ((ViewPagerCardBinding)previewActivity.binding).prev.setTag(null);
      if(failed) {
         LlcApplication.getContext().showMsg(LlcApplication.getContext().getString(2132018005));
      } else {
         previewActivity.finish();
      }
   }
}
