package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;

/**
 * Insert for camera_record_info. A constraint conflict aborts the insert rather than replacing the
 * row.
 */
public final class CameraRecordInfoInsertAdapter extends x1.r_2 {
   public CameraRecordInfoInsertAdapter(CameraRecordInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // nullif stores a cam_connection_id of 0 as NULL. Other ids are written as given.
      return "INSERT OR ABORT INTO `camera_record_info` (`cam_connection_id`,`cam_connection_device_name`,`cam_connection_name`,`cam_connection_fwversion`,`cam_connection_info`) VALUES (nullif(?, 0),?,?,?,?)";
   }

   @Override
   public void d(C1.r_2 statement, Object item) {
      CameraRecordInfoEntity value = (CameraRecordInfoEntity) item;
      statement.O(1, value.getCamConnectionId());
      if (value.getCamConnectionDeviceName() == null) {
         statement.v(2);
      } else {
         statement.n(2, value.getCamConnectionDeviceName());
      }

      if (value.getCamConnectionName() == null) {
         statement.v(3);
      } else {
         statement.n(3, value.getCamConnectionName());
      }

      if (value.getCamConnectionFwversion() == null) {
         statement.v(4);
      } else {
         statement.n(4, value.getCamConnectionFwversion());
      }

      if (value.getCamConnectionInfo() == null) {
         statement.v(5);
      } else {
         statement.n(5, value.getCamConnectionInfo());
      }
   }
}
