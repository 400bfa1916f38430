/*
 * Holds the shared SQL that deletes every camera_info row whose public Bluetooth address equals
 * the single bound argument.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CameraInfoDeleteQuery extends SharedSQLiteStatement {
   public CameraInfoDeleteQuery(CameraInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM camera_info where cam_public_bt_address=?";
   }
}
