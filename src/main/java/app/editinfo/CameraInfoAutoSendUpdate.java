/*
 * Gives Room the shared SQL that sets auto-send, time-sync, slot, index and location on
 * camera_info rows matching the public Bluetooth address bound sixth.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CameraInfoAutoSendUpdate extends SharedSQLiteStatement {
   public CameraInfoAutoSendUpdate(CameraInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "UPDATE camera_info SET cam_auto_send=?,cam_time_sync=? ,cam_slot=?,cam_index=?,cam_location=? where cam_public_bt_address=?";
   }
}
