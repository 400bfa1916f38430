/*
 * Supplies the shared SQL that sets firmware version and info, bound first and second, on rows
 * matching the device name bound third.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CameraRecordInfoUpdate extends SharedSQLiteStatement {
   public CameraRecordInfoUpdate(CameraRecordInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "UPDATE camera_record_info SET cam_connection_fwversion =?, cam_connection_info =?  where cam_connection_device_name=?";
   }
}
