/*
 * Runs one of two background jobs, chosen by which constructor built it. The editing-activity form
 * schedules an EditApplyTask through AppUtilManager.runOnIoMain, bound to the activity lifecycle,
 * with EditingCallbacks handling the outcome. The camera-fragment form writes the flag and the
 * connection's thumbnail, as hex, through the camera-info DAO's shared update statement inside a
 * Room transaction.
 */
package app.listeners;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import app.analytics.AppUtilManager;
import app.camera.CameraConnection;
import app.editinfo.CameraInfoDao;
import app.wifi.connect.HexUtils;

/**
 * target and data are stored as Object and cast back in run according to action; each constructor
 * fixes action, so the casts always match what it stored.
 */
public final class DatabaseTask implements Runnable {
    public final int action;
    public final Object data;
    public final boolean flag;
    public final Object target;

    public DatabaseTask(EditingActivity editingActivity, boolean z, EditInfoEntity editInfoEntity) {
        this.action = 0;
        this.target = editingActivity;
        this.flag = z;
        this.data = editInfoEntity;
    }

    public DatabaseTask(CameraFragment cameraFragment, CameraConnection cameraConnection, boolean z) {
        this.action = 1;
        this.target = cameraFragment;
        this.data = cameraConnection;
        this.flag = z;
    }

    @Override
    public final void run() {
        int action = this.action;
        boolean flag = this.flag;
        Object target = this.target;
        Object data = this.data;
        CameraInfoDao cameraInfoDao;
        String hexValue;
        RoomDatabase dbTransaction;
        SharedSQLiteStatement sharedSQLiteStatement;
        SupportSQLiteStatement statement;
        switch (action) {
            case 0:
                int i = EditingActivity.EDIT_REQUEST_CODE;
                EditingActivity editingActivity = (EditingActivity) target;
                AppUtilManager.runOnIoMain(editingActivity.getLifecycle(), new EditApplyTask(editingActivity, flag, (EditInfoEntity) data, 0), new EditingCallbacks(editingActivity, 0));
                return;
            default:
                cameraInfoDao = AppDatabase.getInstance(((CameraFragment) target).requireActivity().getApplication()).cameraInfoDao();
                hexValue = HexUtils.bytesToHex(((CameraConnection) data).thumbnail);
                dbTransaction = cameraInfoDao.database;
                // Room throws here when called on the main thread, so the camera form of this task
                // must be run on a worker thread.
                dbTransaction.assertNotMainThread();
                sharedSQLiteStatement = cameraInfoDao.cameraInfoTimeSyncUpdate;
                statement = sharedSQLiteStatement.acquire();
                // Parameter 1 gets the flag as 1 or 0; parameter 2 gets the hex string, or SQL
                // NULL when bytesToHex returns null.
                statement.bindLong(1, flag ? 1 : 0);
                if (hexValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, hexValue);
                }
                // The finally block ends the transaction, which rolls back if
                // setTransactionSuccessful was not reached, and returns the statement to the
                // shared pool even when the update throws.
                dbTransaction.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dbTransaction.setTransactionSuccessful();
                    return;
                } finally {
                    dbTransaction.endTransaction();
                    sharedSQLiteStatement.release(statement);
                }
        }
    }
}
