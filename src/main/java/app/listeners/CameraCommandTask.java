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
    * The flag is cleared before the command byte is sent.
    */
   public final void run() {
      this.activity.bluetoothPermissionAsked = false;
      LlcApplication.getContext().cameraViewModel.bleManager.writeToH(new byte[]{this.command});
   }
}
