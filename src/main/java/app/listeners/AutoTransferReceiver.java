/*
 * Keeps the auto-transfer preview list in step with the application-wide list of auto-transferred
 * gallery entries. Each broadcast appends at most one entry, the last global one, to both the
 * activity's entity list and its adapter's item list, then reports the new row to the adapter.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.EntityMatchPredicate;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;

public final class AutoTransferReceiver extends BroadcastReceiver {
   public final AutoTransferFilesPreviewActivity activity;

   public AutoTransferReceiver(AutoTransferFilesPreviewActivity activity) {
      this.activity = activity;
   }

   public final void onReceive(Context context, Intent intent) {
      AutoTransferFilesPreviewActivity previewActivity = this.activity;
      // Acts only while the local list is shorter than the global one; for example, 3 local and 4
      // global entries picks the entry at index 3.
      if(previewActivity.entities.size() < LlcApplication.getContext().getRemoteShootingModeAutoTransferGalleryInfoEntityList().size()) {
         // The check above ensures the remote-shooting list is not empty here.
         int lastIndex = LlcApplication.getContext().getRemoteShootingModeAutoTransferGalleryInfoEntityList().size() - 1;
         GalleryInfoEntity entity = (GalleryInfoEntity)LlcApplication.getContext().getRemoteShootingModeAutoTransferGalleryInfoEntityList().get(lastIndex);
         ArrayList items = previewActivity.entities;
         // EntityMatchPredicate with mode 2 decides whether the entry is already present; a match
         // skips the add, so it is not listed twice.
         if(!items.stream().anyMatch(new EntityMatchPredicate(2, entity))) {
            items.add(entity);
            previewActivity.previewAdapter.items.add(entity);
            // The position comes from the entities list, so it is correct only while entities and
            // the adapter items keep the same length, which adding to both here preserves.
            previewActivity.previewAdapter.notifyItemInserted(items.size() - 1);
         }
      }
   }
}
