package app.listeners;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

public final class CameraCommandTask implements Runnable {
   public final MainActivity activity;
   public final byte command;

   public CameraCommandTask(MainActivity activity, byte command) {
      this.activity = activity;
      this.command = command;
   }

   /**
    * The flag is cleared before location updates start with the mode that asked for the permissions.
    */
   public final void run() {
      this.activity.bluetoothPermissionAsked = false;
      LlcApplication.getContext().cameraViewModel.startLocationUpdates(this.command);
   }
}
