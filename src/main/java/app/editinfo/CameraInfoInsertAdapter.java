/*
 * Maps one CameraInfoEntity onto a twelve-column camera_info insert. Room calls bind with the
 * compiled statement, and bind fills placeholders 1 to 12 in the same order as the column list in
 * createQuery, so changing either side alone would shift values into the wrong columns.
 */
package app.editinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity;

public final class CameraInfoInsertAdapter extends EntityInsertionAdapter {
   public CameraInfoInsertAdapter(CameraInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite pick a new key for an integer
      // primary key, while an id such as 7 is inserted as given; OR ABORT makes a conflicting row
      // fail the statement instead of overwriting.
      return "INSERT OR ABORT INTO `camera_info` (`cam_id`,`cam_wifi_ssid`,`cam_wifi_pwd`,`cam_device_name`,`cam_index`,`cam_location`,`cam_time_sync`,`cam_auto_send`,`cam_slot`,`cam_bluetooth_address`,`cam_public_bt_address`,`cam_model`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      CameraInfoEntity value = (CameraInfoEntity) item;
      statement.bindLong(1, value.getCamId());
      // Each nullable text field takes bindNull when absent, so bindString is only ever given a
      // non-null value.
      if (value.getCamWifiSsid() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.getCamWifiSsid());
      }

      if (value.getCamWifiPwd() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value.getCamWifiPwd());
      }

      if (value.getCamDeviceName() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value.getCamDeviceName());
      }

      // Index, location, time-sync and auto-send are primitives, bound as longs with no null
      // branch.
      statement.bindLong(5, value.getCamIndex());
      statement.bindLong(6, value.getCamLocation());
      statement.bindLong(7, value.getCamTimeSync());
      statement.bindLong(8, value.getCamAutoSend());
      if (value.getCamSlot() == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, value.getCamSlot());
      }

      if (value.getCamBluetoothAddress() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, value.getCamBluetoothAddress());
      }

      if (value.getCamPublicBTAddress() == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, value.getCamPublicBTAddress());
      }

      if (value.getCamModel() == null) {
         statement.bindNull(12);
      } else {
         statement.bindString(12, value.getCamModel());
      }
   }
}
