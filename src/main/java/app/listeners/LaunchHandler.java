/*
 * Routes the launch screen to its next activity when a message arrives on the given looper. The
 * activity is held weakly; if it is gone, all pending messages are dropped and nothing opens. When
 * the start_app_launch preference is false or absent, the start screen opens. Otherwise msg.arg1
 * picks privacy terms (0), permission confirmation (1), user segments (2) or the main screen (any
 * other value). Each branch finishes the launch activity after opening the next one.
 */
package app.listeners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.analytics.PreferenceStore;
import com.zennolor.jp.lumixlab.controller.activity.AppLaunchScreenActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PermissionConfirmationActivity;
import com.zennolor.jp.lumixlab.controller.activity.PrivacyTermsActivity;
import com.zennolor.jp.lumixlab.controller.activity.StartActivity;
import com.zennolor.jp.lumixlab.controller.activity.UserSegmentsActivity;

import java.lang.ref.WeakReference;

public final class LaunchHandler extends Handler {
  public final WeakReference activityRef;

  public LaunchHandler(Looper looper, Activity act) {
    super(looper);
    activityRef = new WeakReference(act);
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    AppLaunchScreenActivity activity = (AppLaunchScreenActivity) activityRef.get();
    if (activity == null) {
      this.removeCallbacksAndMessages((Object) null);
      return;
    }
    PreferenceStore ps = PreferenceStore.getInstance();
    if (!ps.getBoolean("start_app_launch", false)) {
      activity.openActivity(activity, StartActivity.class);
      activity.finish();
      return;
    }
    int what = msg.arg1;
    switch (what) {
      case 0:
        // A token of 0 removes only messages whose obj is that boxed Integer, while the null token
        // in the default branch clears the whole queue.
        this.removeCallbacksAndMessages(0);
        activity.openActivity(activity, PrivacyTermsActivity.class);
        activity.finish();
        return;
      case 1:
        this.removeCallbacksAndMessages(1);
        activity.openActivity(activity, PermissionConfirmationActivity.class);
        activity.finish();
        return;
      case 2:
        this.removeCallbacksAndMessages(2);
        activity.openActivity(activity, UserSegmentsActivity.class);
        activity.finish();
        return;
      default:
        this.removeCallbacksAndMessages((Object) null);
        activity.openActivity(activity, MainActivity.class);
        activity.finish();
    }
  }
}
