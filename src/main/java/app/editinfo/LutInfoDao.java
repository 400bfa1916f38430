/*
 * Holds Room statement helpers for the lut_info table and runs lookups, inserts, deletes and an
 * update against it through one RoomDatabase. The constructor builds the helpers once. The query
 * methods acquire a pooled RoomSQLiteQuery and read rows through a cursor, closing the cursor
 * before releasing the query. deleteByIds() compiles its own SQL on each call because its
 * placeholder count depends on the list size. updateLut() borrows a shared statement and gives it
 * back afterwards.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.ArrayList;

/**
 * Reads and writes lut_info rows. Every method does its work after beginTransaction() and calls
 * endTransaction() in a finally block, so it runs even when the SQL throws.
 * setTransactionSuccessful() sits after the work inside the try, so any exception skips it.
 */
public final class LutInfoDao {
    /**
     * Used by every method for assertions, transactions and queries. It is also the database
     * handed to each statement helper.
     */
    public final RoomDatabase database;
    public final LutInfoInsertOrReplaceAdapter __insertOrReplaceAdapterOfLutInfoEntity;
    public final LutInfoInsertAdapter __insertionAdapterOfLutInfoEntity;
    public final LutPathUpdate __preparedStmtOfUpdatePath;
    public final LutInfoDeleteByIdQuery __preparedStmtOfDeleteById;
    public final LutInfoNameUpdate __preparedStmtOfUpdateName;
    /**
     * updateLut() acquires from and releases to this instance. The next field holds a second,
     * separate LutIndexUpdate, so the two keep separate shared statements.
     */
    public final LutIndexUpdate __preparedStmtOfUpdateLut;
    public final LutIndexUpdate __preparedStmtOfUpdateIndex;
    public final LutInfoDeleteAllQuery clearAdapter;

    public LutInfoDao(RoomDatabase dbTransaction) {
        this.database = dbTransaction;
        this.__insertOrReplaceAdapterOfLutInfoEntity = new LutInfoInsertOrReplaceAdapter(this, dbTransaction);
        this.__insertionAdapterOfLutInfoEntity = new LutInfoInsertAdapter(this, dbTransaction);
        this.clearAdapter = new LutInfoDeleteAllQuery(this, dbTransaction);
        this.__preparedStmtOfUpdatePath = new LutPathUpdate(this, dbTransaction);
        this.__preparedStmtOfDeleteById = new LutInfoDeleteByIdQuery(this, dbTransaction);
        this.__preparedStmtOfUpdateName = new LutInfoNameUpdate(this, dbTransaction);
        this.__preparedStmtOfUpdateLut = new LutIndexUpdate(this, dbTransaction);
        this.__preparedStmtOfUpdateIndex = new LutIndexUpdate(this, dbTransaction);
        new LutInfoDeleteNonMagicQuery(this, dbTransaction);
    }

    /**
     * Deletes every lut_info row whose lut_id is in the list, using one statement. For [5, 9] the
     * SQL becomes "DELETE FROM lut_info WHERE lut_id in (?,?)", with 5 bound at position 1 and 9
     * at position 2. A null list throws at list.size() before any SQL is built.
     */
    public void deleteByIds(final ArrayList<Long> list) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM lut_info WHERE lut_id in (");
        // Appends one "?" per element, separated by commas. With an empty list nothing is
        // appended, so the SQL ends in "in ()", which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(builder, list.size());
        String sql = builder.append(")").toString();
        RoomDatabase dbTransaction = this.database;
        dbTransaction.assertNotMainThread();
        dbTransaction.assertNotSuspendingTransaction();
        // Compiled fresh on the writable database on each call, because the placeholder count
        // varies. This happens before the transaction begins.
        SupportSQLiteStatement statement = dbTransaction.getOpenHelper().getWritableDatabase().compileStatement(sql);
        // Bind positions are 1-based and follow the list's iteration order, one per placeholder.
        int i = 1;
        for (Long id : list) {
            if (id == null) {
                // A null element binds NULL, and lut_id IN (NULL) matches no row, so a null id
                // deletes nothing.
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
            i++;
        }
        // setTransactionSuccessful() runs only if executeUpdateDelete() returns normally; endTransaction() runs either way.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row whose lut_id equals the given text, or null when none matches. A null
     * lutId binds NULL, and lut_id=NULL is never true, so that case also returns null. Any further
     * matching rows are ignored.
     */
    public LutInfoEntity getLutById(String lutId) {
        LutInfoEntity lutInfoEntity;
        // The 1 reserves a single bind slot, matching the one placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lut_info where lut_id=?", 1);
        if (lutId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, lutId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int cursorIndexOfLutId = CursorUtil.getColumnIndexOrThrow(cursor, "lut_id");
                int cursorIndexOfLutName = CursorUtil.getColumnIndexOrThrow(cursor, "lut_name");
                int cursorIndexOfLutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lut_index");
                int cursorIndexOfLutDownloadTime = CursorUtil.getColumnIndexOrThrow(cursor, "lut_download_time");
                int cursorIndexOfLutPath = CursorUtil.getColumnIndexOrThrow(cursor, "lut_path");
                int cursorIndexOfLutCode = CursorUtil.getColumnIndexOrThrow(cursor, "lut_code");
                int cursorIndexOfLutPhotostyleId = CursorUtil.getColumnIndexOrThrow(cursor, "lut_photostyle_id");
                int cursorIndexOfLutSource = CursorUtil.getColumnIndexOrThrow(cursor, "lut_source");
                // Stays null unless moveToFirst() finds a row. An empty cursor still reaches
                // setTransactionSuccessful().
                lutInfoEntity = null;
                if (cursor.moveToFirst()) {
                    // Arguments must follow LutInfoEntity's constructor order: id, name, index,
                    // download time, path, code, photostyle id, source. Only the text columns get
                    // a NULL check.
                    lutInfoEntity = new LutInfoEntity(cursor.getLong(cursorIndexOfLutId), cursor.isNull(cursorIndexOfLutName) ? null : cursor.getString(cursorIndexOfLutName), cursor.getInt(cursorIndexOfLutIndex), cursor.getInt(cursorIndexOfLutDownloadTime), cursor.isNull(cursorIndexOfLutPath) ? null : cursor.getString(cursorIndexOfLutPath), cursor.isNull(cursorIndexOfLutCode) ? null : cursor.getString(cursorIndexOfLutCode), cursor.isNull(cursorIndexOfLutPhotostyleId) ? null : cursor.getString(cursorIndexOfLutPhotostyleId), cursor.isNull(cursorIndexOfLutSource) ? null : cursor.getString(cursorIndexOfLutSource));
                }
                this.database.setTransactionSuccessful();
            } finally {
                // Runs whether or not reading threw. The cursor closes first, then the query is
                // released, and both happen before endTransaction() in the outer finally.
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
        return lutInfoEntity;
    }

    /**
     * setTransactionSuccessful() is reached only if insert() returns normally; endTransaction() runs either way.
     */
    public void insert(LutInfoEntity lutInfoEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfLutInfoEntity.insert(lutInfoEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every lut_info row in cursor order. An empty table gives an empty list, not null.
     */
    public ArrayList<LutInfoEntity> getAllLuts() {
        ArrayList<LutInfoEntity> arrayList;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lut_info", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int cursorIndexOfLutId = CursorUtil.getColumnIndexOrThrow(cursor, "lut_id");
                int cursorIndexOfLutName = CursorUtil.getColumnIndexOrThrow(cursor, "lut_name");
                int cursorIndexOfLutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lut_index");
                int cursorIndexOfLutDownloadTime = CursorUtil.getColumnIndexOrThrow(cursor, "lut_download_time");
                int cursorIndexOfLutPath = CursorUtil.getColumnIndexOrThrow(cursor, "lut_path");
                int cursorIndexOfLutCode = CursorUtil.getColumnIndexOrThrow(cursor, "lut_code");
                int cursorIndexOfLutPhotostyleId = CursorUtil.getColumnIndexOrThrow(cursor, "lut_photostyle_id");
                int cursorIndexOfLutSource = CursorUtil.getColumnIndexOrThrow(cursor, "lut_source");
                // Capacity comes from getCount(), so five rows give a list of capacity 5 that is
                // filled without growing.
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new LutInfoEntity(cursor.getLong(cursorIndexOfLutId), cursor.isNull(cursorIndexOfLutName) ? null : cursor.getString(cursorIndexOfLutName), cursor.getInt(cursorIndexOfLutIndex), cursor.getInt(cursorIndexOfLutDownloadTime), cursor.isNull(cursorIndexOfLutPath) ? null : cursor.getString(cursorIndexOfLutPath), cursor.isNull(cursorIndexOfLutCode) ? null : cursor.getString(cursorIndexOfLutCode), cursor.isNull(cursorIndexOfLutPhotostyleId) ? null : cursor.getString(cursorIndexOfLutPhotostyleId), cursor.isNull(cursorIndexOfLutSource) ? null : cursor.getString(cursorIndexOfLutSource)));
                }
                this.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
        return arrayList;
    }

    /**
     * Rows whose lut_source is NULL are left out as well, because in SQL NULL <> 'magicLut' is not
     * true. Mapping is otherwise identical to getAllLuts().
     */
    public ArrayList<LutInfoEntity> getNonMagicLuts() {
        ArrayList<LutInfoEntity> arrayList;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lut_info where lut_source <>'magicLut'", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int cursorIndexOfLutId = CursorUtil.getColumnIndexOrThrow(cursor, "lut_id");
                int cursorIndexOfLutName = CursorUtil.getColumnIndexOrThrow(cursor, "lut_name");
                int cursorIndexOfLutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lut_index");
                int cursorIndexOfLutDownloadTime = CursorUtil.getColumnIndexOrThrow(cursor, "lut_download_time");
                int cursorIndexOfLutPath = CursorUtil.getColumnIndexOrThrow(cursor, "lut_path");
                int cursorIndexOfLutCode = CursorUtil.getColumnIndexOrThrow(cursor, "lut_code");
                int cursorIndexOfLutPhotostyleId = CursorUtil.getColumnIndexOrThrow(cursor, "lut_photostyle_id");
                int cursorIndexOfLutSource = CursorUtil.getColumnIndexOrThrow(cursor, "lut_source");
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new LutInfoEntity(cursor.getLong(cursorIndexOfLutId), cursor.isNull(cursorIndexOfLutName) ? null : cursor.getString(cursorIndexOfLutName), cursor.getInt(cursorIndexOfLutIndex), cursor.getInt(cursorIndexOfLutDownloadTime), cursor.isNull(cursorIndexOfLutPath) ? null : cursor.getString(cursorIndexOfLutPath), cursor.isNull(cursorIndexOfLutCode) ? null : cursor.getString(cursorIndexOfLutCode), cursor.isNull(cursorIndexOfLutPhotostyleId) ? null : cursor.getString(cursorIndexOfLutPhotostyleId), cursor.isNull(cursorIndexOfLutSource) ? null : cursor.getString(cursorIndexOfLutSource)));
                }
                this.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
        return arrayList;
    }

    /**
     * value binds to placeholder 1 and key to placeholder 2, so swapping the arguments swaps what
     * they bind to. The statement from acquire() is handed back through release() in the finally block, after
     * endTransaction(), even when executeUpdateDelete() throws.
     */
    public void updateLut(String value, String key) {
        this.database.assertNotSuspendingTransaction();
        // Borrowed from the shared helper before binding. Both placeholders are bound on every
        // call, so no value from an earlier use carries over.
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateLut.acquire();
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfUpdateLut.release(statement);
        }
    }
}
