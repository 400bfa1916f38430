package app.editinfo;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;

import java.util.ArrayList;

/**
 * Data access for camera_record_info. The insert, update and delete helpers are built once in the
 * constructor and share one database.
 */
public final class CameraRecordInfoDao {
   public final x1.Y_2 __database;
   public final CameraRecordInfoDeleteQuery deleteQuery;
   public final CameraRecordInfoInsertAdapter insertAdapter;
   public final CameraRecordInfoUpdate updateAdapter;

   public CameraRecordInfoDao(x1.Y_2 __database) {
      this.__database = __database;
      this.insertAdapter = new CameraRecordInfoInsertAdapter(this, __database);
      this.updateAdapter = new CameraRecordInfoUpdate(this, __database);
      this.deleteQuery = new CameraRecordInfoDeleteQuery(this, __database);
   }

   // The 100 most recent connection records, newest first.
   public final java.util.ArrayList findAll() {
      // LIMIT 0,100 means offset 0 and at most 100 rows. Older rows stay stored but are never
      // returned here.
      x1.f0_2 _statement = x1.f0_2.f(0, "SELECT * FROM camera_record_info ORDER BY cam_connection_id DESC LIMIT 0,100");
      this.__database.b();
      this.__database.c();

      ArrayList _result;
      try {
         Cursor _cursor = O6.M_2.E(this.__database, _statement);
         try {
            int _cursorIndexOfCamConnectionId = O6.M_2.o(_cursor, "cam_connection_id");
            int _cursorIndexOfCamConnectionDeviceName = O6.M_2.o(_cursor, "cam_connection_device_name");
            int _cursorIndexOfCamConnectionName = O6.M_2.o(_cursor, "cam_connection_name");
            int _cursorIndexOfCamConnectionFwversion = O6.M_2.o(_cursor, "cam_connection_fwversion");
            int _cursorIndexOfCamConnectionInfo = O6.M_2.o(_cursor, "cam_connection_info");
            // An empty table gives an empty list, not null.
            _result = new java.util.ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
               String _tmpCamConnectionDeviceName;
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
               // The constructor has no id parameter, so cam_connection_id is set after creation.
               _item.setCamConnectionId(_cursor.getLong(_cursorIndexOfCamConnectionId));
               _result.add(_item);
            }

            // Only reached when every row was read. On an exception the finally blocks still close
            // the cursor and call _db.f().
            this.__database.m();
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__database.f();
      }

      return _result;
   }

   // Sets firmware version and info on the record with the given device name.
   public final void updateFwAndInfo(String fwVer, String info, String deviceName) {
      this.__database.b();
      // Positions 1 to 3 must match the SQL in CameraRecordInfoUpdate: firmware first, then info,
      // then the device name used by the WHERE clause.
      C1.r_2 _stmt = this.updateAdapter.a();
      if (fwVer == null) {
         _stmt.v(1);
      } else {
         _stmt.n(1, fwVer);
      }

      if (info == null) {
         _stmt.v(2);
      } else {
         _stmt.n(2, info);
      }

      if (deviceName == null) {
         _stmt.v(3);
      } else {
         _stmt.n(3, deviceName);
      }

      this.__database.c();

      try {
         // Every record with this device name is updated. If none matches, nothing changes.
         _stmt.q();
         this.__database.m();
      } finally {
         this.__database.f();
         // The statement from updateAdapter.a() goes back through updateAdapter.c here, even when
         // execution throws.
         this.updateAdapter.c(_stmt);
      }
   }
}
