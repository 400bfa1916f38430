/*
 * Runs a query supplied by the caller against the LUT DAO's database inside a transaction, and
 * maps each row into a LutInfoEntity by looking columns up by name. Like GalleryInfoForwardQuery,
 * it keeps its RoomSQLiteQuery across calls and releases it only in finalize(). The cursor is
 * closed in its own finally before the transaction ends, so it is never left open after call()
 * returns or throws.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LutInfoQueryCallable implements Callable {
    public final LutInfoDao dao;
    public final RoomSQLiteQuery query;

    public LutInfoQueryCallable(LutInfoDao lutInfoDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = lutInfoDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LutInfoDao lutInfoDao = this.dao;
        RoomDatabase lutInfoDaoDatabase = lutInfoDao.database;
        lutInfoDaoDatabase.beginTransaction();
        try {
            Cursor queryCursor = DBUtil.query(lutInfoDaoDatabase, this.query, false);
            try {
                // Because columns are looked up by name, the query may select them in any order,
                // but all eight must be present or getColumnIndexOrThrow throws.
                int lutIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lut_id");
                int lutNameIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lut_name");
                int lutIndexIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lut_index");
                int lutDownloadTimeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lut_download_time");
                int lutPathIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lut_path");
                int lutCodeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lut_code");
                int lutPhotostyleIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lut_photostyle_id");
                int lutSourceIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lut_source");
                ArrayList arrayList = new ArrayList(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    // The constructor arguments follow the order id, name, index, download time,
                    // path, code, photostyle id, source. The five text columns map NULL to a Java
                    // null, and the numeric ones are read directly.
                    arrayList.add(new LutInfoEntity(queryCursor.getLong(lutIdIndex), queryCursor.isNull(lutNameIndex) ? null : queryCursor.getString(lutNameIndex), queryCursor.getInt(lutIndexIndex), queryCursor.getInt(lutDownloadTimeIndex), queryCursor.isNull(lutPathIndex) ? null : queryCursor.getString(lutPathIndex), queryCursor.isNull(lutCodeIndex) ? null : queryCursor.getString(lutCodeIndex), queryCursor.isNull(lutPhotostyleIdIndex) ? null : queryCursor.getString(lutPhotostyleIdIndex), queryCursor.isNull(lutSourceIndex) ? null : queryCursor.getString(lutSourceIndex)));
                }
                // The transaction is marked successful only after every row is in the list, so a
                // failure partway through the read rolls it back.
                lutInfoDaoDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                queryCursor.close();
            }
        } finally {
            lutInfoDaoDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // This runs only when the object is garbage-collected, so the query stays available for
        // any number of call() invocations before then.
        this.query.release();
    }
}
