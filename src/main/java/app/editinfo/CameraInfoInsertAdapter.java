package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity;

/**
 * Insert for camera_info that aborts on a constraint conflict instead of overwriting an existing
 * row.
 */
public final class CameraInfoInsertAdapter extends x1.r_2 {
   public CameraInfoInsertAdapter(CameraInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // nullif turns a cam_id of 0 into NULL. Any other id is written as given.
      return "INSERT OR ABORT INTO `camera_info` (`cam_id`,`cam_wifi_ssid`,`cam_wifi_pwd`,`cam_device_name`,`cam_index`,`cam_location`,`cam_time_sync`,`cam_auto_send`,`cam_slot`,`cam_bluetooth_address`,`cam_public_bt_address`,`cam_model`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void d(C1.r_2 statement, Object item) {
      CameraInfoEntity value = (CameraInfoEntity) item;
      statement.O(1, value.getCamId());
      // Null strings take a separate call instead of being passed on. The four int fields have no
      // null branch.
      if (value.getCamWifiSsid() == null) {
         statement.v(2);
      } else {
         statement.n(2, value.getCamWifiSsid());
      }

      if (value.getCamWifiPwd() == null) {
         statement.v(3);
      } else {
         statement.n(3, value.getCamWifiPwd());
      }

      if (value.getCamDeviceName() == null) {
         statement.v(4);
      } else {
         statement.n(4, value.getCamDeviceName());
      }

      statement.O(5, value.getCamIndex());
      statement.O(6, value.getCamLocation());
      statement.O(7, value.getCamTimeSync());
      statement.O(8, value.getCamAutoSend());
      if (value.getCamSlot() == null) {
         statement.v(9);
      } else {
         statement.n(9, value.getCamSlot());
      }

      if (value.getCamBluetoothAddress() == null) {
         statement.v(10);
      } else {
         statement.n(10, value.getCamBluetoothAddress());
      }

      if (value.getCamPublicBTAddress() == null) {
         statement.v(11);
      } else {
         statement.n(11, value.getCamPublicBTAddress());
      }

      if (value.getCamModel() == null) {
         statement.v(12);
      } else {
         statement.n(12, value.getCamModel());
      }
   }
}
