/*
 * Reads and updates lens_record_info rows through one RoomDatabase shared with three statement
 * adapters. queryAll() returns the rows with the hundred highest lens_connection_id values as
 * LensRecordInfoEntity objects. updateLensRecord() rewrites the firmware and info text of the rows
 * that match a lens name. Both methods run on the calling thread inside their own transaction and
 * release what they borrowed before returning.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity;

import java.util.ArrayList;

public final class LensRecordDao {
    public final RoomDatabase database;
    public final LensRecordDeleter deleter;
    public final LensRecordInserter inserter;
    public final LensRecordUpdater updater;

    public LensRecordDao(RoomDatabase dbTransaction) {
        this.database = dbTransaction;
        this.inserter = new LensRecordInserter(this, dbTransaction);
        this.updater = new LensRecordUpdater(this, dbTransaction);
        this.deleter = new LensRecordDeleter(this, dbTransaction);
    }

    public final ArrayList queryAll() {
        // LIMIT 0,100 means offset 0 and count 100: with 250 stored rows, only the 100 with the
        // highest ids come back, and with fewer rows all of them are returned. The query takes no
        // parameters, hence the 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lens_record_info ORDER BY lens_connection_id DESC LIMIT 0,100", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false);
            try {
                // Columns are found by name, and getColumnIndexOrThrow throws if any of them is
                // missing.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lens_connection_id");
                int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lens_connection_device_name");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lens_connection_name");
                int fwVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lens_connection_fwversion");
                int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lens_connection_info");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The constructor takes device name, name, firmware and info in that order,
                    // and each text column maps NULL to a Java null.
                    LensRecordInfoEntity lensRecordInfoEntity = new LensRecordInfoEntity(cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(fwVersionIndex) ? null : cursor.getString(fwVersionIndex), cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex));
                    // The id is not a constructor argument, so it is set on the new entity
                    // afterwards.
                    lensRecordInfoEntity.setLensConnectionId(cursor.getLong(idIndex));
                    arrayList.add(lensRecordInfoEntity);
                }
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                // Unlike the callables, which keep their query until finalize, this method owns
                // its query and releases it as soon as the cursor is closed.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Argument order matches the SQL parameters: fwVersion is 1, info is 2, name is 3. A null name
     * binds NULL, and name = NULL is never true, so no row changes. The count from executeUpdateDelete() is dropped.
     */
    public final void updateLensRecord(String fwVersion, String info, String name) {
        RoomDatabase dbTransaction = this.database;
        dbTransaction.assertNotSuspendingTransaction();
        LensRecordUpdater lensRecordUpdater = this.updater;
        // The statement is acquired and bound before the transaction starts. The finally releases
        // it after endTransaction, so the shared statement is returned on success and on failure.
        SupportSQLiteStatement statement = lensRecordUpdater.acquire();
        if (fwVersion == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fwVersion);
        }
        if (info == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, info);
        }
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        dbTransaction.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dbTransaction.setTransactionSuccessful();
        } finally {
            dbTransaction.endTransaction();
            lensRecordUpdater.release(statement);
        }
    }
}
