package app.editinfo;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import O6.M_2;
import x1.Y_2;
import x1.f0_2;

/**
 * Maps each row to a LutInfoEntity, with column positions looked up by name.
 */
public final class LutInfoQueryCallable implements Callable {
    public final LutInfoDao dao;
    public final f0_2 query;

    public LutInfoQueryCallable(LutInfoDao lutInfoDao, f0_2 roomSQLiteQuery) {
        this.dao = lutInfoDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LutInfoDao lutInfoDao = this.dao;
        Y_2 lutInfoDaoDatabase = lutInfoDao.database;
        lutInfoDaoDatabase.c();
        try {
            Cursor queryCursor = M_2.E(lutInfoDaoDatabase, this.query);
            try {
                int lutIdIndex = M_2.o(queryCursor, "lut_id");
                int lutNameIndex = M_2.o(queryCursor, "lut_name");
                int lutIndexIndex = M_2.o(queryCursor, "lut_index");
                int lutDownloadTimeIndex = M_2.o(queryCursor, "lut_download_time");
                int lutPathIndex = M_2.o(queryCursor, "lut_path");
                int lutCodeIndex = M_2.o(queryCursor, "lut_code");
                int lutPhotostyleIdIndex = M_2.o(queryCursor, "lut_photostyle_id");
                int lutSourceIndex = M_2.o(queryCursor, "lut_source");
                ArrayList arrayList = new ArrayList(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    // Argument order is id, name, index, download time, path, code, photostyle id,
                    // source. The text columns map NULL to null.
                    arrayList.add(new LutInfoEntity(queryCursor.getLong(lutIdIndex), queryCursor.isNull(lutNameIndex) ? null : queryCursor.getString(lutNameIndex), queryCursor.getInt(lutIndexIndex), queryCursor.getInt(lutDownloadTimeIndex), queryCursor.isNull(lutPathIndex) ? null : queryCursor.getString(lutPathIndex), queryCursor.isNull(lutCodeIndex) ? null : queryCursor.getString(lutCodeIndex), queryCursor.isNull(lutPhotostyleIdIndex) ? null : queryCursor.getString(lutPhotostyleIdIndex), queryCursor.isNull(lutSourceIndex) ? null : queryCursor.getString(lutSourceIndex)));
                }
                lutInfoDaoDatabase.m();
                return arrayList;
            } finally {
                queryCursor.close();
            }
        } finally {
            lutInfoDaoDatabase.f();
        }
    }

    /**
     * The query is not released in call(), so call() may run again; release is left to finalize.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
