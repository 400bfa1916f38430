/*
 * Handles SD card status broadcasts, but only in an activity whose simple class name matches the
 * one the application records as latest. Types 1, 3 and 5 mark the card as removed for auto
 * transfer and select the slot SD1, SD2 or SSD. The cached gallery items and paging parameters for
 * that slot are then dropped. Type 5 also writes one byte through the BLE manager. When removal is
 * flagged and an auto-transfer dialog exists, file transfer is cancelled and the dialog is
 * dismissed if it is visible.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class SdCardStatusReceiver2 extends BroadcastReceiver {
  public final TransferBaseActivity activity;

  public SdCardStatusReceiver2(TransferBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String activityClassName = activity.getClass().getSimpleName();
    String latestActivitySimpleName = LlcApplication.getContext().getActivitySimpleName();
    // Only simple names are compared, so any instance of the same class counts as the latest.
    boolean isLatestSameClass = activityClassName.equals(latestActivitySimpleName);
    if ("BROADCAST_ACTION_SD_CARD_STATUS".equals(intent.getAction())
            && isLatestSameClass) {
      // A missing extra gives -1, which counts as not removed and selects no slot.
      int type = intent.getIntExtra("INTENT_KEY_SD_CARD_STATUS", -1);
      // Every status other than 1, 3 or 5 clears the removed flag.
      LlcApplication.getContext().setAutoTransferSdCardRemoved(
              (1 == type) || (3 == type) || (5 == type));
      Boolean debugEnabled = AppUtilManager.shareUsageEnabled;
      String slotName = "";
      switch (type) {
        case 1:
          slotName = "SD1";
          break;
        case 3:
          slotName = "SD2";
          break;
        case 5:
          slotName = "SSD";
          break;
        default:
          break;
      }
      // For other types slotName is unchanged, so these removals use that unchanged key.
      LlcApplication.getContext().getCameraGalleryInfoMap().remove(slotName);
      LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap().remove(slotName);
      if (5 == type) {
        LlcApplication.getContext().cameraViewModel.bleManager.writeToLowerI(new byte[]{2});
      }
      // This reads back the flag set from type above, so only types 1, 3 and 5 can cancel a
      // transfer.
      if (LlcApplication.getContext().isAutoTransferSdCardRemoved()
              && activity.autoTransferDialog != null) {
        LlcApplication.getContext().setCancelTransferFiles(true);
        if (activity.autoTransferDialog.isVisible()) {
          // dismissAllowingStateLoss lets the dialog close even after the activity's state has
          // been saved.
          activity.autoTransferDialog.dismissAllowingStateLoss();
        }
      }
    }
  }
}
