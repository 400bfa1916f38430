/*
 * Holds the camera_record_info statements built on one RoomDatabase and runs two of them itself.
 * findAll reads at most 100 rows through a pooled query inside a transaction and turns each row
 * into a CameraRecordInfoEntity. updateFwAndInfo binds three strings into the shared update
 * statement, executes it in its own transaction and hands the statement back. Both methods refuse
 * to run inside a suspending transaction.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;

import java.util.ArrayList;

public final class CameraRecordInfoDao {
   public final RoomDatabase database;
   public final CameraRecordInfoDeleteQuery deleteQuery;
   public final CameraRecordInfoInsertAdapter insertAdapter;
   public final CameraRecordInfoUpdate updateAdapter;

   public CameraRecordInfoDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new CameraRecordInfoInsertAdapter(this, database);
      this.updateAdapter = new CameraRecordInfoUpdate(this, database);
      this.deleteQuery = new CameraRecordInfoDeleteQuery(this, database);
   }

   // The 100 most recent connection records, newest first.
   public final java.util.ArrayList findAll() {
      // LIMIT 0,100 means offset 0 and at most 100 rows: with ids 1 to 250 stored, ids 250 down to
      // 151 come back. The 0 passed to acquire is the number of bound arguments.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM camera_record_info ORDER BY cam_connection_id DESC LIMIT 0,100", 0);
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      ArrayList _result;
      try {
         Cursor _cursor = DBUtil.query(this.database, _statement, false);
         try {
            // Column indexes are resolved once by name; cam_connection_id is read separately after
            // construction, because the constructor takes only the four text columns.
            int _cursorIndexOfCamConnectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_connection_id");
            int _cursorIndexOfCamConnectionDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_connection_device_name");
            int _cursorIndexOfCamConnectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_connection_name");
            int _cursorIndexOfCamConnectionFwversion = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_connection_fwversion");
            int _cursorIndexOfCamConnectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cam_connection_info");
            _result = new java.util.ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
               String _tmpCamConnectionDeviceName;
               // Each text column maps SQL NULL to a Java null instead of calling getString on it.
               if (_cursor.isNull(_cursorIndexOfCamConnectionDeviceName)) {
                  _tmpCamConnectionDeviceName = null;
               } else {
                  _tmpCamConnectionDeviceName = _cursor.getString(_cursorIndexOfCamConnectionDeviceName);
               }

               String _tmpCamConnectionName;
               if (_cursor.isNull(_cursorIndexOfCamConnectionName)) {
                  _tmpCamConnectionName = null;
               } else {
                  _tmpCamConnectionName = _cursor.getString(_cursorIndexOfCamConnectionName);
               }

               String _tmpCamConnectionFwversion;
               if (_cursor.isNull(_cursorIndexOfCamConnectionFwversion)) {
                  _tmpCamConnectionFwversion = null;
               } else {
                  _tmpCamConnectionFwversion = _cursor.getString(_cursorIndexOfCamConnectionFwversion);
               }

               String _tmpCamConnectionInfo;
               if (_cursor.isNull(_cursorIndexOfCamConnectionInfo)) {
                  _tmpCamConnectionInfo = null;
               } else {
                  _tmpCamConnectionInfo = _cursor.getString(_cursorIndexOfCamConnectionInfo);
               }

               CameraRecordInfoEntity _item = new CameraRecordInfoEntity(
                  _tmpCamConnectionDeviceName, _tmpCamConnectionName, _tmpCamConnectionFwversion, _tmpCamConnectionInfo
               );
               _item.setCamConnectionId(_cursor.getLong(_cursorIndexOfCamConnectionId));
               _result.add(_item);
            }

            // Only reached when every row was read. On an exception the finally blocks still close
            // the cursor and call _db.endTransaction().
            this.database.setTransactionSuccessful();
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return _result;
   }

   // Sets firmware version and info on the record with the given device name.
   public final void updateFwAndInfo(String fwVer, String info, String deviceName) {
      this.database.assertNotSuspendingTransaction();
      // acquire hands out the one cached statement, or a new one if that statement is already in
      // use; the matching release is in the finally below.
      SupportSQLiteStatement _stmt = this.updateAdapter.acquire();
      // Bind order follows the SET and then the WHERE placeholders: firmware 1, info 2, device
      // name 3. A null device name matches no row, since equality with NULL is never true.
      if (fwVer == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, fwVer);
      }

      if (info == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, info);
      }

      if (deviceName == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, deviceName);
      }

      // Binding happens before the transaction opens, so only the execution runs inside it.
      this.database.beginTransaction();

      try {
         // Every row sharing the device name is updated; the changed-row count is not passed back
         // to the caller.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // The statement from updateAdapter.acquire() goes back through updateAdapter.c here, even when
         // execution throws.
         this.updateAdapter.release(_stmt);
      }
   }
}
