/*
 * Runs one of several jobs for the main activity, chosen by mode. Modes 0, 1 and 2 each clear the
 * Bluetooth-permission flag and restart location updates with the activity's last action mode. Any
 * other mode reads every camera_info row through Room inside a transaction and turns each row into
 * a CameraInfoEntity. It then passes those entities through an ItemCollector into a new list and
 * posts that list to the main thread as a TaskRunnable. Only the finished list reaches the main
 * handler, not the database work.
 */
package app.listeners;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.analytics.ThreadLock;
import app.dispatch2.ItemCollector;
import app.editing.task.TaskRunnable;
import app.editinfo.CameraInfoDao;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity;


import java.util.ArrayList;

public final class CameraInfoLoader implements Runnable {
   public final int mode;
   public final MainActivity activity;

   public CameraInfoLoader(MainActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public final void run() {
      // Any mode other than 0, 1 or 2, such as 3, takes the database branch.
      switch(this.mode) {
      case 0: {
         MainActivity mainActivity = this.activity;
         // The flag is cleared before location updates start again with the last action mode.
         mainActivity.bluetoothPermissionAsked = false;
         LlcApplication.getContext().cameraViewModel.startLocationUpdates(mainActivity.lastActionMode);
         return;
      }
      case 1: {
         MainActivity mainActivity = this.activity;
         mainActivity.bluetoothPermissionAsked = false;
         LlcApplication.getContext().cameraViewModel.startLocationUpdates(mainActivity.lastActionMode);
         return;
      }
      case 2: {
         MainActivity mainActivity = this.activity;
         mainActivity.bluetoothPermissionAsked = false;
         LlcApplication.getContext().cameraViewModel.startLocationUpdates(mainActivity.lastActionMode);
         return;
      }
      default: {
         // The main activity is used through its TransferBaseActivity type; its context opens the
         // database, and it is the target of the posted task.
         TransferBaseActivity baseActivity = this.activity;
         CameraInfoDao dao = AppDatabase.getInstance(baseActivity.context).cameraInfoDao();
         // The query has no bind arguments, so it is acquired with zero.
         RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM camera_info", 0);
         RoomDatabase database = dao.database;
         // Room's check that this read is not inside a suspending transaction runs before
         // beginTransaction.
         database.assertNotSuspendingTransaction();
         database.beginTransaction();
         ArrayList list;
         try {
            Cursor cursor = DBUtil.query(database, query, false);
            try {
               // getColumnIndexOrThrow fails at once if a column is missing from the result,
               // before any row is read.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_id");
               int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_wifi_ssid");
               int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_wifi_pwd");
               int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_device_name");
               int camIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_index");
               int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_location");
               int timeSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_time_sync");
               int autoSendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_auto_send");
               int slotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_slot");
               int bluetoothAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_bluetooth_address");
               int publicBtAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_public_bt_address");
               int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cam_model");
               // The list is sized from the row count so it does not grow while filling.
               list = new ArrayList<>(cursor.getCount());
               while(cursor.moveToNext()) {
                  String model = null;
                  // Text columns that are SQL NULL become null fields; integer columns are read
                  // with getInt without a null check.
                  String ssid = cursor.isNull(ssidIndex) ? null : cursor.getString(ssidIndex);
                  String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
                  String deviceName = cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex);
                  int camIndex = cursor.getInt(camIndexIndex);
                  int location = cursor.getInt(locationIndex);
                  int timeSync = cursor.getInt(timeSyncIndex);
                  int autoSend = cursor.getInt(autoSendIndex);
                  String slot = cursor.isNull(slotIndex) ? null : cursor.getString(slotIndex);
                  String bluetoothAddress = cursor.isNull(bluetoothAddressIndex) ? null : cursor.getString(bluetoothAddressIndex);
                  String publicBtAddress = cursor.isNull(publicBtAddressIndex) ? null : cursor.getString(publicBtAddressIndex);
                  if(!cursor.isNull(modelIndex)) {
                     model = cursor.getString(modelIndex);
                  }

                  CameraInfoEntity entity = new CameraInfoEntity(ssid, password, deviceName, camIndex, location, timeSync, autoSend, slot, bluetoothAddress, publicBtAddress, model);
                  // The id is not a constructor argument, so it is set after the entity is built.
                  entity.setCamId(cursor.getLong(idIndex));
                  list.add(entity);
               }

               // The transaction is marked successful only after every row is read; an exception
               // in the loop skips this, and endTransaction then rolls back.
               database.setTransactionSuccessful();
            } finally {
               // The cursor is closed and the query returned to Room's pool even if reading fails,
               // and both happen before the transaction ends.
               cursor.close();
               query.release();
            }
         } finally {
            database.endTransaction();
         }

         ArrayList cameraList = new ArrayList<>();
         // ItemCollector with mode 5 receives each loaded entity along with the target list.
         list.forEach(new ItemCollector(5, cameraList));
         synchronized(ThreadLock.class) {}
         // The collected list reaches the activity on the main thread through mainHandler, as
         // TaskRunnable mode 17.
         LlcApplication.mainHandler.post(new TaskRunnable(17, baseActivity, cameraList));
         return;
      }
      }
   }
}
