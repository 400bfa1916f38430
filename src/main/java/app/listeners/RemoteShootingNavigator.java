/*
 * Handles a confirmed dialog action from a transfer screen. It clears the application's Wi-Fi
 * disconnect flag, its auto-transfer entry list and its drawable map, then decides what the
 * current screen does based on its exact class.
 */
package app.listeners;

import android.content.Intent;

import app.solvirix.ui.ActionCallback4;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawHeifImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawJpegImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import dialog.DialogCallback;

public final class RemoteShootingNavigator implements DialogCallback, ActionCallback4 {
   public final TransferBaseActivity activity;

   public RemoteShootingNavigator(TransferBaseActivity activity) {
      this.activity = activity;
   }

   public void onAction() {
      TransferBaseActivity baseActivity = this.activity;
      LlcApplication.getContext().setWifiDisconnect(false);
      LlcApplication.getContext().setRemoteShootingModeAutoTransferGalleryInfoEntityList(true, null);
      LlcApplication.getContext().getRemoteShootingModeAutoTransferBitmapDrawableMap().clear();
      // getClass is compared exactly, so a subclass of a listed activity takes none of these
      // branches.
      if(baseActivity.getClass() != RawJpegImageSaveFormatActivity.class && baseActivity.getClass() != RawHeifImageSaveFormatActivity.class) {
         // The gallery, burst, transfer-settings and auto-transfer screens return result code 201
         // with an empty intent and close; a RemoteShootingActivity only closes; any other class
         // stays open.
         if(baseActivity.getClass() != CameraGalleryActivity.class && baseActivity.getClass() != BurstActivity.class && baseActivity.getClass() != ImageTransferSettingsActivity.class && baseActivity.getClass() != AutoTransferFilesPreviewActivity.class && baseActivity.getClass() != AutoTransferFilesGalleryActivity.class) {
            if(baseActivity.getClass() == RemoteShootingActivity.class) {
               baseActivity.finish();
            }
         } else {
            baseActivity.setResult(201, new Intent());
            baseActivity.finish();
         }
      } else {
         // The two RAW save-format screens stay open and are told their settings changed.
         baseActivity.onSettingsChanged();
      }
   }
}
