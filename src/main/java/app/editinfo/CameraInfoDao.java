/*
 * Reads camera_info rows and holds the write statements for one RoomDatabase. The constructor
 * builds one insert adapter and three shared statements (time-sync update, settings update,
 * delete), each on the same database instance. findByPublicBtAddress binds the address, opens a
 * transaction and walks a cursor row by row into CameraInfoEntity objects. It marks the
 * transaction successful only after the last row, and closes the cursor and releases the pooled
 * query before the transaction ends.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity;

import java.util.ArrayList;

public final class CameraInfoDao {
   /**
    * The one database passed to the constructor; findByPublicBtAddress begins and ends its
    * transaction on it, and every statement object below was built on it.
    */
   public final RoomDatabase database;
   public final CameraInfoAutoSendUpdate cameraInfoAutoSendUpdate;
   public final CameraInfoDeleteQuery cameraInfoDeleteQuery;
   public final CameraInfoInsertAdapter cameraInfoInsertAdapter;
   public final CameraInfoTimeSyncUpdate cameraInfoTimeSyncUpdate;

   public CameraInfoDao(RoomDatabase database) {
      this.database = database;
      this.cameraInfoInsertAdapter = new CameraInfoInsertAdapter(this, database);
      this.cameraInfoTimeSyncUpdate = new CameraInfoTimeSyncUpdate(this, database);
      this.cameraInfoAutoSendUpdate = new CameraInfoAutoSendUpdate(this, database);
      this.cameraInfoDeleteQuery = new CameraInfoDeleteQuery(this, database);
   }

   // Loads every camera stored under the given public Bluetooth address.
   public final java.util.ArrayList findByPublicBtAddress(String publicBtAddress) {
      // acquire takes a pooled query sized for one argument, which must be handed back with
      // release; the inner finally does that even when reading fails.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM camera_info where cam_public_bt_address=?", 1);
      // SQL equality with NULL is never true, so a null address binds NULL and yields an empty
      // list rather than the rows that have no address.
      if (publicBtAddress == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, publicBtAddress);
      }

      // Throws if the caller is inside a suspending (coroutine) transaction, where this blocking
      // read must not run.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      ArrayList _result;
      try {
         // false tells DBUtil not to copy the cursor into memory first, so rows are read from the
         // live cursor while the transaction is held.
         Cursor _cursor = DBUtil.query(this.database, _statement, false);
         try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // here, before any entity is built.
            int _cursorIndexOfCamId = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_id");
            int _cursorIndexOfCamWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_wifi_ssid");
            int _cursorIndexOfCamWifiPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_wifi_pwd");
            int _cursorIndexOfCamDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_device_name");
            int _cursorIndexOfCamIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_index");
            int _cursorIndexOfCamLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_location");
            int _cursorIndexOfCamTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_time_sync");
            int _cursorIndexOfCamAutoSend = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_auto_send");
            int _cursorIndexOfCamSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_slot");
            int _cursorIndexOfCamBluetoothAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_bluetooth_address");
            int _cursorIndexOfCamPublicBTAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_public_bt_address");
            int _cursorIndexOfCamModel = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_model");
            // Sized to the row count so the list does not grow during the loop; zero rows give an
            // empty list, never null.
            _result = new java.util.ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
               String _tmpCamWifiSsid;
               // Each text column is checked for NULL first so a stored NULL comes back as a Java
               // null; the four int columns below have no such check.
               if (_cursor.isNull(_cursorIndexOfCamWifiSsid)) {
                  _tmpCamWifiSsid = null;
               } else {
                  _tmpCamWifiSsid = _cursor.getString(_cursorIndexOfCamWifiSsid);
               }

               String _tmpCamWifiPwd;
               if (_cursor.isNull(_cursorIndexOfCamWifiPwd)) {
                  _tmpCamWifiPwd = null;
               } else {
                  _tmpCamWifiPwd = _cursor.getString(_cursorIndexOfCamWifiPwd);
               }

               String _tmpCamDeviceName;
               if (_cursor.isNull(_cursorIndexOfCamDeviceName)) {
                  _tmpCamDeviceName = null;
               } else {
                  _tmpCamDeviceName = _cursor.getString(_cursorIndexOfCamDeviceName);
               }

               int _tmpCamIndex = _cursor.getInt(_cursorIndexOfCamIndex);
               int _tmpCamLocation = _cursor.getInt(_cursorIndexOfCamLocation);
               int _tmpCamTimeSync = _cursor.getInt(_cursorIndexOfCamTimeSync);
               int _tmpCamAutoSend = _cursor.getInt(_cursorIndexOfCamAutoSend);
               String _tmpCamSlot;
               if (_cursor.isNull(_cursorIndexOfCamSlot)) {
                  _tmpCamSlot = null;
               } else {
                  _tmpCamSlot = _cursor.getString(_cursorIndexOfCamSlot);
               }

               String _tmpCamBluetoothAddress;
               if (_cursor.isNull(_cursorIndexOfCamBluetoothAddress)) {
                  _tmpCamBluetoothAddress = null;
               } else {
                  _tmpCamBluetoothAddress = _cursor.getString(_cursorIndexOfCamBluetoothAddress);
               }

               String _tmpCamPublicBTAddress;
               if (_cursor.isNull(_cursorIndexOfCamPublicBTAddress)) {
                  _tmpCamPublicBTAddress = null;
               } else {
                  _tmpCamPublicBTAddress = _cursor.getString(_cursorIndexOfCamPublicBTAddress);
               }

               String _tmpCamModel;
               if (_cursor.isNull(_cursorIndexOfCamModel)) {
                  _tmpCamModel = null;
               } else {
                  _tmpCamModel = _cursor.getString(_cursorIndexOfCamModel);
               }

               // The constructor takes the eleven data columns but not the key, so cam_id is set
               // afterwards through setCamId.
               CameraInfoEntity _item = new CameraInfoEntity(
                  _tmpCamWifiSsid,
                  _tmpCamWifiPwd,
                  _tmpCamDeviceName,
                  _tmpCamIndex,
                  _tmpCamLocation,
                  _tmpCamTimeSync,
                  _tmpCamAutoSend,
                  _tmpCamSlot,
                  _tmpCamBluetoothAddress,
                  _tmpCamPublicBTAddress,
                  _tmpCamModel
               );
               _item.setCamId(_cursor.getLong(_cursorIndexOfCamId));
               _result.add(_item);
            }

            // Reached only after the loop finishes; if any getter throws, endTransaction ends the
            // transaction without this mark.
            this.database.setTransactionSuccessful();
         } finally {
            // The cursor is closed and the statement released before _db.endTransaction() runs in the outer
            // finally.
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return _result;
   }
}
