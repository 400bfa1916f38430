/*
 * Loads the rows of a prepared Room query into PushInfoEntity objects inside a database
 * transaction. call() resolves the sixteen expected columns by name, builds one entity per row
 * through its constructor, then sets its id and returns the list in cursor order. The query is
 * kept for repeated calls and released only in finalize().
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushInfoQuery implements Callable<List<PushInfoEntity>> {
    /**
     * call() reaches the RoomDatabase through this DAO's database field.
     */
    public final PushInfoDao dao;
    public final RoomSQLiteQuery query;

    public PushInfoQuery(PushInfoDao pushInfoDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = pushInfoDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<PushInfoEntity> call() {
        RoomDatabase dbTransaction = this.dao.database;
        dbTransaction.beginTransaction();
        try {
            Cursor query = DBUtil.query(dbTransaction, this.query, false);
            try {
                // Indexes are resolved once, by name. A missing column throws before any row is
                // read, so the query must select all sixteen columns.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "push_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "push_titile");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "push_text");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "push_type");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "push_link");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "push_startday");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "push_finishday");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "push_author");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "push_image");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "push_fwup_camera");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "push_fwup_lens");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "push_fwup_version");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "push_status");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "push_insertday");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "push_delivery_id");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "push_message_id");
                // Presized to the row count. An empty result returns an empty list, not null.
                List<PushInfoEntity> arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    // Fifteen values are passed by position, from push_titile through
                    // push_message_id, in the order looked up above. Swapping two arguments of the
                    // same type would still compile but would fill the wrong fields. Text columns
                    // map NULL to null, while int and long columns are read directly with no null
                    // check.
                    PushInfoEntity pushInfoEntity = new PushInfoEntity(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                    // push_id is not a constructor argument, so it is set with getLong after
                    // construction. Every other looked-up column goes through the constructor.
                    pushInfoEntity.setPushId(query.getLong(columnIndexOrThrow));
                    arrayList.add(pushInfoEntity);
                }
                // setTransactionSuccessful() runs only after all rows are mapped. Any exception skips it, while the
                // cursor close and endTransaction() still run.
                dbTransaction.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor closes before the outer finally ends the transaction, on both success
                // and failure.
                query.close();
            }
        } finally {
            dbTransaction.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Called only at finalization, so the query outlives any number of call() runs.
        this.query.release();
    }
}
