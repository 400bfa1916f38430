/*
 * Supplies the shared SQL that deletes every camera_record_info row whose connection device name
 * equals the single bound argument.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CameraRecordInfoDeleteQuery extends SharedSQLiteStatement {
   public CameraRecordInfoDeleteQuery(CameraRecordInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM camera_record_info where cam_connection_device_name=?";
   }
}
