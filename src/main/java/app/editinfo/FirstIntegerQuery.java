/*
 * Runs a prepared Room query in a transaction and returns the int in the first column of its first
 * row.
 */
package app.editinfo;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstIntegerQuery implements Callable<Integer> {
    public final PushInfoDao dao;
    public final RoomSQLiteQuery query;

    public FirstIntegerQuery(PushInfoDao pushInfoDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = pushInfoDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Integer call() {
        Integer num = null;
        RoomDatabase dbTransaction = this.dao.database;
        dbTransaction.beginTransaction();
        try {
            Cursor query = DBUtil.query(dbTransaction, this.query, false);
            try {
                // Only column 0 of the first row is read, and any extra rows or columns are
                // ignored. No row, or a NULL in that column, leaves num null.
                if (query.moveToFirst() && !query.isNull(0)) {
                    num = Integer.valueOf(query.getInt(0));
                }
                // A missing value throws instead of returning null, so callers always get an
                // Integer. setTransactionSuccessful() is reached only on this success path, while endTransaction() runs in every case.
                if (num != null) {
                    dbTransaction.setTransactionSuccessful();
                    return num;
                }
                throw new EmptyResultSetException("Query returned empty result set: ".concat(this.query.getSql()));
            } finally {
                query.close();
            }
        } finally {
            dbTransaction.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only at finalization, not after call(), so call() can run repeatedly.
        this.query.release();
    }
}
