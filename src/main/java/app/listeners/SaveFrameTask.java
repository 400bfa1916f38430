/*
 * Saves one frame through the frame-edit view model and reports the outcome on its frameLive
 * LiveData: TRUE after saveFrame returns, FALSE if it throws any Exception.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

public final class SaveFrameTask implements Runnable {
   public final Bitmap bitmap;
   public final boolean flag;
   public final int index;
   public final FrameEntity frame;
   public final FrameEditViewModel owner;
   public final String name;

   public SaveFrameTask(FrameEditViewModel owner, FrameEntity frame, Bitmap bitmap, boolean flag, int index, String name) {
      this.owner = owner;
      this.frame = frame;
      this.bitmap = bitmap;
      this.flag = flag;
      this.index = index;
      this.name = name;
   }

   public final void run() {
      FrameEntity frameEntity = this.frame;
      Bitmap frameBitmap = this.bitmap;
      boolean frameFlag = this.flag;
      int frameIndex = this.index;
      String frameName = this.name;
      FrameEditViewModel viewModel = this.owner;

      try {
         viewModel.saveFrame(frameEntity, frameBitmap, frameFlag, frameIndex, frameName);
         // postValue is used because it can be called from any thread, while setValue needs the
         // main thread.
         viewModel.frameLive.postValue(Boolean.TRUE);
      } catch (Exception e) {
         // Errors are not rethrown; the false value is the only signal of failure.
         viewModel.frameLive.postValue(Boolean.FALSE);
      }
   }
}
