/*
 * Runs two prepared update/delete statements in turn: one from CameraInfoDao bound to firstParam,
 * then one from CameraRecordInfoDao bound to secondParam. Each statement runs in its own
 * transaction, so if the second one fails, the first is already committed. Room's
 * assertNotMainThread makes the task throw when it runs on the main thread, so it has to run on a
 * background thread.
 */
package app.solvirix.ui;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import app.editinfo.CameraInfoDao;
import app.editinfo.CameraRecordInfoDao;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;

public final class ClearCacheTask implements Runnable {
    public final CameraTransferViewModel owner;
    public final String firstParam;
    public final String secondParam;

    public ClearCacheTask(CameraTransferViewModel owner, String firstParam, String secondParam) {
        this.owner = owner;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
    }

    @Override
    public final void run() {
        // 첫 번째 DAO: firstParam을 바인딩해 트랜잭션 안에서 실행
        CameraInfoDao cameraInfoDao = AppDatabase.getInstance(owner.getApplication()).cameraInfoDao();
        RoomDatabase database = cameraInfoDao.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = cameraInfoDao.cameraInfoDeleteQuery;
        // The shared statement is acquired here and must be handed back through release in the
        // finally block, even when the update throws.
        SupportSQLiteStatement sqliteStatement = statement.acquire();
        String firstParam = this.firstParam;
        // A null parameter is bound as SQL NULL rather than as a string.
        if (firstParam == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, firstParam);
        }
        database.beginTransaction();
        try {
            sqliteStatement.executeUpdateDelete();
            // Marking success before endTransaction commits the change. If executeUpdateDelete
            // throws, this line is skipped and endTransaction rolls the change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(sqliteStatement);
        }

        // 두 번째 DAO: secondParam을 바인딩해 트랜잭션 안에서 실행
        CameraRecordInfoDao cameraRecordInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).cameraRecordInfoDao();
        RoomDatabase recordDatabase = cameraRecordInfoDao.database;
        recordDatabase.assertNotMainThread();
        SharedSQLiteStatement recordStatement = cameraRecordInfoDao.deleteQuery;
        SupportSQLiteStatement recordSqliteStatement = recordStatement.acquire();
        String secondParam = this.secondParam;
        if (secondParam == null) {
            recordSqliteStatement.bindNull(1);
        } else {
            recordSqliteStatement.bindString(1, secondParam);
        }
        recordDatabase.beginTransaction();
        try {
            recordSqliteStatement.executeUpdateDelete();
            recordDatabase.setTransactionSuccessful();
        } finally {
            recordDatabase.endTransaction();
            recordStatement.release(recordSqliteStatement);
        }
    }
}
