/*
 * Marks one update entry as handled by running a prepared statement owned by a Room DAO
 * implementation inside a transaction. Type 0 binds only the update id to the update-info
 * statement, then sets status 1 on the matching entity in the app's in-memory list. Any other type
 * binds status 1 and the id to the push-info statement. The statement is always released back to
 * its SharedSQLiteStatement in the finally block, whether or not the update succeeds.
 */
package app.firmware;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.editinfo.PushInfoDao;
import app.editinfo.UpdateInfoDaoImpl;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

/**
 * Sets the status of an update entry in the local DB off the main thread.
 * Task type 0 updates the update info table and the in-memory update list,
 * any other type updates the push info table.
 */
public final class UpdateStatusTask implements Runnable {

    /**
     * Value 0 selects the update-info path, and any other value selects the push-info path.
     */
    public final int taskType;
    public final long updateId;

    /**
     * The arguments are given in the order id, then type, which differs from the field order, so
     * callers must not swap them.
     */
    public UpdateStatusTask(long updateId, int taskType) {
        this.taskType = taskType;
        this.updateId = updateId;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                UpdateInfoDaoImpl updateInfoDao = AppDatabase.getInstance(LlcApplication.getContext())
                        .updateInfoDao();
                RoomDatabase database = updateInfoDao.db;
                // Room throws here if the thread is inside a suspending (coroutine) transaction.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement statusStatement = updateInfoDao.setStatusStatement;
                // The shared statement is borrowed here and handed back in the finally block so
                // the DAO can reuse it.
                SupportSQLiteStatement statement = statusStatement.acquire();
                // The update id is the only argument bound on this path.
                statement.bindLong(1, updateId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    // If executeUpdateDelete throws, the transaction was never marked successful,
                    // so endTransaction rolls it back.
                    database.endTransaction();
                    statusStatement.release(statement);
                }
                // The list changes only after the database commit. If no entity has the id, only
                // the database is updated.
                for (int i = 0; i < LlcApplication.getContext().getUpdateInfoEntityList().size(); i++) {
                    UpdateInfoEntity item = LlcApplication.getContext().getUpdateInfoEntityList().get(i);
                    if (item.getUpdateId() == updateId) {
                        item.setUpdateStatus(1);
                        break;
                    }
                }
                break;
            }
            default: {
                PushInfoDao pushInfoDao = AppDatabase.getInstance(LlcApplication.getContext())
                        .pushInfoDao();
                RoomDatabase database = pushInfoDao.database;
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement statusStatement = pushInfoDao.statusUpdateStatement;
                SupportSQLiteStatement statement = statusStatement.acquire();
                // Parameter 1 is the status value 1 and parameter 2 is the update id.
                statement.bindLong(1, 1);
                statement.bindLong(2, updateId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    statusStatement.release(statement);
                }
                break;
            }
        }
    }
}
