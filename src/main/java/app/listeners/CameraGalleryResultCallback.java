/*
 * Handles the outcome of a camera operation started from the camera gallery screen. onStatus
 * clears the icon image tag, then shows a message on failure, or on success returns result code
 * 208 with the stored intent and closes the activity.
 */
package app.listeners;

import android.content.Intent;

import app.binding.ListScreenBinding2;
import app.camera.CameraCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

public final class CameraGalleryResultCallback implements CameraCallback {
   public final CameraGalleryActivity activity;
   public final Intent intent;

   public CameraGalleryResultCallback(CameraGalleryActivity activity, Intent intent) {
      this.activity = activity;
      this.intent = intent;
   }

   public final void onResult(int result) {
   }

   public final void onStatus(boolean failed) {
      CameraGalleryActivity galleryActivity = this.activity;
      ((ListScreenBinding2)galleryActivity.binding).iconImage.setTag(null);
      if(failed) {
         LlcApplication.getContext().showMsg(LlcApplication.getContext().getString(2132018005));
      } else {
         // The result is set before finish so the caller receives it with the stored intent.
         galleryActivity.setResult(208, this.intent);
         galleryActivity.finish();
      }
   }
}
