/*
 * Runs the LUT DAO's clearAdapter statement, with nothing bound, inside a transaction and returns
 * the affected-row count as an Integer.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class LutInfoDeleteAllCallable implements Callable {
    public final LutInfoDao dao;

    public LutInfoDeleteAllCallable(LutInfoDao lutInfoDao) {
        this.dao = lutInfoDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LutInfoDao lutInfoDao = this.dao;
        SharedSQLiteStatement lutInfoDaoClearAdapter = lutInfoDao.clearAdapter;
        SupportSQLiteStatement statement = lutInfoDaoClearAdapter.acquire();
        RoomDatabase lutInfoDaoDatabase = lutInfoDao.database;
        lutInfoDaoDatabase.beginTransaction();
        try {
            // The count is returned only after setTransactionSuccessful. If execution throws,
            // endTransaction rolls back, and the statement is still released in finally.
            int rowCount = statement.executeUpdateDelete();
            Integer num = Integer.valueOf(rowCount);
            lutInfoDaoDatabase.setTransactionSuccessful();
            return num;
        } finally {
            lutInfoDaoDatabase.endTransaction();
            lutInfoDaoClearAdapter.release(statement);
        }
    }
}
