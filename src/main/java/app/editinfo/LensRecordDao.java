package app.editinfo;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity;

import java.util.ArrayList;

import O6.M_2;
import x1.Y_2;
import x1.f0_2;

public final class LensRecordDao {
    public final Y_2 database;
    public final LensRecordDeleter deleter;
    public final LensRecordInserter inserter;
    public final LensRecordUpdater updater;

    public LensRecordDao(Y_2 dbTransaction) {
        this.database = dbTransaction;
        this.inserter = new LensRecordInserter(this, dbTransaction);
        this.updater = new LensRecordUpdater(this, dbTransaction);
        this.deleter = new LensRecordDeleter(this, dbTransaction);
    }

    /**
     * Returns at most 100 records, highest lens_connection_id first. LIMIT 0,100 means no offset
     * and 100 rows. The query has no parameters, hence the count of 0.
     */
    public final ArrayList queryAll() {
        f0_2 query = f0_2.f(0, "SELECT * FROM lens_record_info ORDER BY lens_connection_id DESC LIMIT 0,100");
        Y_2 database = this.database;
        database.b();
        database.c();
        try {
            Cursor cursor = M_2.E(database, query);
            try {
                int idIndex = M_2.o(cursor, "lens_connection_id");
                int deviceNameIndex = M_2.o(cursor, "lens_connection_device_name");
                int nameIndex = M_2.o(cursor, "lens_connection_name");
                int fwVersionIndex = M_2.o(cursor, "lens_connection_fwversion");
                int infoIndex = M_2.o(cursor, "lens_connection_info");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The id is not a constructor argument, so it is set afterwards.
                    LensRecordInfoEntity lensRecordInfoEntity = new LensRecordInfoEntity(cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(fwVersionIndex) ? null : cursor.getString(fwVersionIndex), cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex));
                    lensRecordInfoEntity.setLensConnectionId(cursor.getLong(idIndex));
                    arrayList.add(lensRecordInfoEntity);
                }
                database.m();
                return arrayList;
            } finally {
                cursor.close();
                // The query is released after this single run, unlike the callables that keep
                // theirs for later calls.
                query.release();
            }
        } finally {
            database.f();
        }
    }

    /**
     * Argument order matches the SQL parameters: fwVersion is 1, info is 2, name is 3. A null name
     * binds NULL, and name = NULL is never true, so no row changes. The count from q() is dropped.
     */
    public final void updateLensRecord(String fwVersion, String info, String name) {
        Y_2 dbTransaction = this.database;
        dbTransaction.b();
        LensRecordUpdater lensRecordUpdater = this.updater;
        C1.r_2 statement = lensRecordUpdater.a();
        if (fwVersion == null) {
            statement.v(1);
        } else {
            statement.n(1, fwVersion);
        }
        if (info == null) {
            statement.v(2);
        } else {
            statement.n(2, info);
        }
        if (name == null) {
            statement.v(3);
        } else {
            statement.n(3, name);
        }
        dbTransaction.c();
        try {
            statement.q();
            dbTransaction.m();
        } finally {
            dbTransaction.f();
            // The statement is handed back even when the update throws.
            lensRecordUpdater.c(statement);
        }
    }
}
