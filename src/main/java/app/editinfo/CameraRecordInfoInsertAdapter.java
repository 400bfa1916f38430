/*
 * Binds one CameraRecordInfoEntity into a five-column camera_record_info insert, filling
 * placeholders in createQuery's column order: id, device name, name, firmware version, info.
 */
package app.editinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;

public final class CameraRecordInfoInsertAdapter extends EntityInsertionAdapter {
   public CameraRecordInfoInsertAdapter(CameraRecordInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      // nullif(?, 0) stores an id of 0 as NULL so SQLite can assign the key of an integer primary
      // key column; OR ABORT fails the insert on a constraint conflict.
      return "INSERT OR ABORT INTO `camera_record_info` (`cam_connection_id`,`cam_connection_device_name`,`cam_connection_name`,`cam_connection_fwversion`,`cam_connection_info`) VALUES (nullif(?, 0),?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      CameraRecordInfoEntity value = (CameraRecordInfoEntity) item;
      statement.bindLong(1, value.getCamConnectionId());
      // A text field that is absent goes through bindNull, so bindString only ever receives
      // non-null values.
      if (value.getCamConnectionDeviceName() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.getCamConnectionDeviceName());
      }

      if (value.getCamConnectionName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value.getCamConnectionName());
      }

      if (value.getCamConnectionFwversion() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value.getCamConnectionFwversion());
      }

      if (value.getCamConnectionInfo() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value.getCamConnectionInfo());
      }
   }
}
