/*
 * Holds the shared SQL that sets cam_time_sync, bound first, on rows whose public Bluetooth
 * address is bound second.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CameraInfoTimeSyncUpdate extends SharedSQLiteStatement {
   public CameraInfoTimeSyncUpdate(CameraInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "UPDATE camera_info SET cam_time_sync=? where cam_public_bt_address=?";
   }
}
