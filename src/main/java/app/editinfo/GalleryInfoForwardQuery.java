/*
 * Runs a query supplied by the caller and maps each row to a GalleryInfoForwardedBean from the
 * first two result columns, inside a transaction on the DAO's database. This object owns the
 * query: call() never releases it, and finalize() returns it to Room.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GalleryInfoForwardQuery implements Callable {
    public final GalleryInfoDao dao;
    public final RoomSQLiteQuery query;

    public GalleryInfoForwardQuery(GalleryInfoDao galleryInfoDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = galleryInfoDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase dbTransaction = this.dao.database;
        dbTransaction.beginTransaction();
        try {
            Cursor queryCursor = DBUtil.query(dbTransaction, this.query, false);
            try {
                ArrayList arrayList = new ArrayList(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    // Columns are read by position, so the query must select the text value first
                    // and the long second. A NULL in column 0 becomes a Java null.
                    arrayList.add(new GalleryInfoForwardedBean(queryCursor.isNull(0) ? null : queryCursor.getString(0), queryCursor.getLong(1)));
                }
                // setTransactionSuccessful() runs only after every row has been read; an exception skips it while endTransaction()
                // still runs in finally.
                dbTransaction.setTransactionSuccessful();
                return arrayList;
            } finally {
                queryCursor.close();
            }
        } finally {
            dbTransaction.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // This runs only when the object is garbage-collected, so until then the query stays bound
        // and usable for repeated call() invocations.
        this.query.release();
    }
}
