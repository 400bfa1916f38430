/*
 * Binds one id into the LUT DAO's delete-by-id statement, runs it inside a transaction and returns
 * the number of rows removed, which is 0 if none matched.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class LutInfoDeleteCallable implements Callable {
    public final long id;
    public final LutInfoDao dao;

    public LutInfoDeleteCallable(LutInfoDao lutInfoDao, long id) {
        this.dao = lutInfoDao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LutInfoDao lutInfoDao = this.dao;
        SharedSQLiteStatement lutInfoDaoUpdateAdapter = lutInfoDao.__preparedStmtOfDeleteById;
        SupportSQLiteStatement statement = lutInfoDaoUpdateAdapter.acquire();
        // The id fills placeholder 1, the only value this statement binds.
        statement.bindLong(1, this.id);
        RoomDatabase lutInfoDaoDatabase = lutInfoDao.database;
        lutInfoDaoDatabase.beginTransaction();
        try {
            int rowCount = statement.executeUpdateDelete();
            Integer num = Integer.valueOf(rowCount);
            lutInfoDaoDatabase.setTransactionSuccessful();
            return num;
        } finally {
            lutInfoDaoDatabase.endTransaction();
            // The shared statement goes back to its owner after the transaction ends, whether the
            // delete succeeded or threw.
            lutInfoDaoUpdateAdapter.release(statement);
        }
    }
}
