/*
 * Timer callback for the remote shooting screen. It posts ActivityRunnable mode 20 onto the live
 * view, moving the work from the timer thread to that view's thread.
 */
package app.listeners;

import app.analytics.ThreadLock;
import app.binding.CameraFocusBinding;
import app.core.ActivityRunnable;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.TimerTask;

import app.binding.CameraFocusBinding;

public final class RemoteShootingTimerTask extends TimerTask {
   public final RemoteShootingActivity activity;

   public RemoteShootingTimerTask(RemoteShootingActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      RemoteShootingActivity shootingActivity = this.activity;
      try {
         CameraFocusBinding binding = (CameraFocusBinding) shootingActivity.binding;
         // A missing binding skips the post for this tick.
         if(binding != null) {
            binding.liveView.post(new ActivityRunnable(this, 20));
         }
      } catch (Throwable e) {
         String tag = shootingActivity.tag;
         synchronized(ThreadLock.class) {}
      }
   }
}
