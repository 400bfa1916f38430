/*
 * Passes a version-update broadcast's market URL to checkVersionUpdate, but only in the activity
 * the application records as latest. When no name is recorded yet, only MainActivity handles it.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

public final class VersionUpdateReceiver extends BroadcastReceiver {
  public final TransferBaseActivity activity;

  public VersionUpdateReceiver(TransferBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context1, Intent intent) {
    boolean isLatestSameParent = false;
    if (TextUtils.isEmpty(LlcApplication.getContext().getActivitySimpleName())) {
      // With no recorded name the class must be exactly MainActivity, so a subclass does not
      // match.
      if (activity.getClass() == MainActivity.class) {
        isLatestSameParent = true;
      }
    } else {
      String activityClassName = activity.getClass().getSimpleName();
      String latestActivitySimpleName = LlcApplication.getContext().getActivitySimpleName();
      // A match on simple class name alone means any instance of that class handles the broadcast.
      isLatestSameParent = activityClassName.equals(latestActivitySimpleName);
    }
    if ("BROADCAST_ACTION_VERSION_UPDATE".equals(intent.getAction())
            && isLatestSameParent) {
      String marketUrl = intent.getStringExtra("INTENT_KEY_VERSION_UPDATE_MARKET_URL");
      // The URL extra is passed on as read and is null when the intent does not carry it.
      activity.checkVersionUpdate(marketUrl);
    }
  }

}
