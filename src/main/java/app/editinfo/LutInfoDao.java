package app.editinfo;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.ArrayList;

/**
 * Reads and writes lut_info rows. Every method does its work after __db.c() and calls __db.f() in
 * a finally block, so f() runs even when the SQL throws. __db.m() sits after the work inside the
 * try, so any exception skips it.
 */
public final class LutInfoDao {
    public final x1.Y_2 __db;
    public final LutInfoInsertOrReplaceAdapter __insertOrReplaceAdapterOfLutInfoEntity;
    public final LutInfoInsertAdapter __insertionAdapterOfLutInfoEntity;
    public final LutPathUpdate __preparedStmtOfUpdatePath;
    public final LutInfoDeleteByIdQuery __preparedStmtOfDeleteById;
    public final LutInfoNameUpdate __preparedStmtOfUpdateName;
    public final LutInfoUpdateStatement __preparedStmtOfUpdateLut;
    public final LutIndexUpdate __preparedStmtOfUpdateIndex;

    public LutInfoDao(x1.Y_2 dbTransaction) {
        this.__db = dbTransaction;
        this.__insertOrReplaceAdapterOfLutInfoEntity = new LutInfoInsertOrReplaceAdapter(this, dbTransaction);
        this.__insertionAdapterOfLutInfoEntity = new LutInfoInsertAdapter(this, dbTransaction);
        new LutInfoDeleteAllQuery(this, dbTransaction);
        this.__preparedStmtOfUpdatePath = new LutPathUpdate(this, dbTransaction);
        this.__preparedStmtOfDeleteById = new LutInfoDeleteByIdQuery(this, dbTransaction);
        this.__preparedStmtOfUpdateName = new LutInfoNameUpdate(this, dbTransaction);
        this.__preparedStmtOfUpdateLut = new LutInfoUpdateStatement(this, dbTransaction);
        this.__preparedStmtOfUpdateIndex = new LutIndexUpdate(this, dbTransaction);
        new LutInfoDeleteNonMagicQuery(this, dbTransaction);
    }

    /**
     * Deletes every row whose lut_id is in list. list.size() is passed when the IN clause is
     * built, and the loop below binds one position per element, from 1 through list.size(). For
     * three ids it binds positions 1, 2 and 3.
     */
    public void deleteByIds(final ArrayList<Long> list) {
        this.__db.b();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM lut_info WHERE lut_id in (");
        O6.M_2.c(builder, list.size());
        String sql = builder.append(")").toString();
        x1.Y_2 dbTransaction = this.__db;
        dbTransaction.a();
        dbTransaction.b();
        C1.r_2 statement = dbTransaction.h().b0().r(sql);
        int i = 1;
        for (Long id : list) {
            // A null element takes the v branch instead of being unboxed, since unboxing null
            // would throw. i still advances, so later ids keep their positions.
            if (id == null) {
                statement.v(i);
            } else {
                statement.O(i, id.longValue());
            }
            i++;
        }
        // m() runs only if q() returns normally; f() runs either way.
        this.__db.c();
        try {
            statement.q();
            this.__db.m();
        } finally {
            this.__db.f();
        }
    }

    /**
     * Returns only the first row even if several match, and null when none does.
     */
    public LutInfoEntity getLutById(String lutId) {
        LutInfoEntity lutInfoEntity;
        x1.f0_2 query = x1.f0_2.f(1, "SELECT * FROM lut_info where lut_id=?");
        if (lutId == null) {
            query.v(1);
        } else {
            query.n(1, lutId);
        }
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = O6.M_2.E(this.__db, query);
            try {
                // Each column index is fetched once, before any row is read.
                int cursorIndexOfLutId = O6.M_2.o(cursor, "lut_id");
                int cursorIndexOfLutName = O6.M_2.o(cursor, "lut_name");
                int cursorIndexOfLutIndex = O6.M_2.o(cursor, "lut_index");
                int cursorIndexOfLutDownloadTime = O6.M_2.o(cursor, "lut_download_time");
                int cursorIndexOfLutPath = O6.M_2.o(cursor, "lut_path");
                int cursorIndexOfLutCode = O6.M_2.o(cursor, "lut_code");
                int cursorIndexOfLutPhotostyleId = O6.M_2.o(cursor, "lut_photostyle_id");
                int cursorIndexOfLutSource = O6.M_2.o(cursor, "lut_source");
                lutInfoEntity = null;
                if (cursor.moveToFirst()) {
                    // Constructor arguments are positional: id, name, index, download time, path,
                    // code, photostyle id, source. Only the five text columns are null-checked;
                    // lut_id, lut_index and lut_download_time are read directly.
                    lutInfoEntity = new LutInfoEntity(cursor.getLong(cursorIndexOfLutId), cursor.isNull(cursorIndexOfLutName) ? null : cursor.getString(cursorIndexOfLutName), cursor.getInt(cursorIndexOfLutIndex), cursor.getInt(cursorIndexOfLutDownloadTime), cursor.isNull(cursorIndexOfLutPath) ? null : cursor.getString(cursorIndexOfLutPath), cursor.isNull(cursorIndexOfLutCode) ? null : cursor.getString(cursorIndexOfLutCode), cursor.isNull(cursorIndexOfLutPhotostyleId) ? null : cursor.getString(cursorIndexOfLutPhotostyleId), cursor.isNull(cursorIndexOfLutSource) ? null : cursor.getString(cursorIndexOfLutSource));
                }
                this.__db.m();
            } finally {
                // Runs whether or not reading threw. The cursor closes first, then the query is
                // released, and both happen before f() in the outer finally.
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.f();
        }
        return lutInfoEntity;
    }

    /**
     * m() is reached only if e() returns normally; f() runs either way.
     */
    public void insert(LutInfoEntity lutInfoEntity) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfLutInfoEntity.e(lutInfoEntity);
            this.__db.m();
        } finally {
            this.__db.f();
        }
    }

    /**
     * Returns all rows in cursor order. An empty table yields an empty list, never null.
     */
    public ArrayList<LutInfoEntity> getAllLuts() {
        ArrayList<LutInfoEntity> arrayList;
        x1.f0_2 query = x1.f0_2.f(0, "SELECT * FROM lut_info");
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = O6.M_2.E(this.__db, query);
            try {
                int cursorIndexOfLutId = O6.M_2.o(cursor, "lut_id");
                int cursorIndexOfLutName = O6.M_2.o(cursor, "lut_name");
                int cursorIndexOfLutIndex = O6.M_2.o(cursor, "lut_index");
                int cursorIndexOfLutDownloadTime = O6.M_2.o(cursor, "lut_download_time");
                int cursorIndexOfLutPath = O6.M_2.o(cursor, "lut_path");
                int cursorIndexOfLutCode = O6.M_2.o(cursor, "lut_code");
                int cursorIndexOfLutPhotostyleId = O6.M_2.o(cursor, "lut_photostyle_id");
                int cursorIndexOfLutSource = O6.M_2.o(cursor, "lut_source");
                // Capacity is the row count, so the list does not grow while filling.
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new LutInfoEntity(cursor.getLong(cursorIndexOfLutId), cursor.isNull(cursorIndexOfLutName) ? null : cursor.getString(cursorIndexOfLutName), cursor.getInt(cursorIndexOfLutIndex), cursor.getInt(cursorIndexOfLutDownloadTime), cursor.isNull(cursorIndexOfLutPath) ? null : cursor.getString(cursorIndexOfLutPath), cursor.isNull(cursorIndexOfLutCode) ? null : cursor.getString(cursorIndexOfLutCode), cursor.isNull(cursorIndexOfLutPhotostyleId) ? null : cursor.getString(cursorIndexOfLutPhotostyleId), cursor.isNull(cursorIndexOfLutSource) ? null : cursor.getString(cursorIndexOfLutSource)));
                }
                this.__db.m();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.f();
        }
        return arrayList;
    }

    public ArrayList<LutInfoEntity> getNonMagicLuts() {
        ArrayList<LutInfoEntity> arrayList;
        // SQL <> is never true when lut_source is NULL, so rows with a NULL source are left out
        // along with 'magicLut' rows.
        x1.f0_2 query = x1.f0_2.f(0, "SELECT * FROM lut_info where lut_source <>'magicLut'");
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = O6.M_2.E(this.__db, query);
            try {
                int cursorIndexOfLutId = O6.M_2.o(cursor, "lut_id");
                int cursorIndexOfLutName = O6.M_2.o(cursor, "lut_name");
                int cursorIndexOfLutIndex = O6.M_2.o(cursor, "lut_index");
                int cursorIndexOfLutDownloadTime = O6.M_2.o(cursor, "lut_download_time");
                int cursorIndexOfLutPath = O6.M_2.o(cursor, "lut_path");
                int cursorIndexOfLutCode = O6.M_2.o(cursor, "lut_code");
                int cursorIndexOfLutPhotostyleId = O6.M_2.o(cursor, "lut_photostyle_id");
                int cursorIndexOfLutSource = O6.M_2.o(cursor, "lut_source");
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new LutInfoEntity(cursor.getLong(cursorIndexOfLutId), cursor.isNull(cursorIndexOfLutName) ? null : cursor.getString(cursorIndexOfLutName), cursor.getInt(cursorIndexOfLutIndex), cursor.getInt(cursorIndexOfLutDownloadTime), cursor.isNull(cursorIndexOfLutPath) ? null : cursor.getString(cursorIndexOfLutPath), cursor.isNull(cursorIndexOfLutCode) ? null : cursor.getString(cursorIndexOfLutCode), cursor.isNull(cursorIndexOfLutPhotostyleId) ? null : cursor.getString(cursorIndexOfLutPhotostyleId), cursor.isNull(cursorIndexOfLutSource) ? null : cursor.getString(cursorIndexOfLutSource)));
                }
                this.__db.m();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.f();
        }
        return arrayList;
    }

    /**
     * value binds to placeholder 1 and key to placeholder 2, so swapping the arguments swaps what
     * they bind to. The statement from a() is handed back through c() in the finally block, after
     * f(), even when q() throws.
     */
    public void updateLut(String value, String key) {
        this.__db.b();
        C1.r_2 statement = this.__preparedStmtOfUpdateLut.a();
        if (value == null) {
            statement.v(1);
        } else {
            statement.n(1, value);
        }
        if (key == null) {
            statement.v(2);
        } else {
            statement.n(2, key);
        }
        this.__db.c();
        try {
            statement.q();
            this.__db.m();
        } finally {
            this.__db.f();
            this.__preparedStmtOfUpdateLut.c(statement);
        }
    }
}
