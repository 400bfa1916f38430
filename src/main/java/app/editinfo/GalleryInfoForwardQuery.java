package app.editinfo;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import O6.M_2;
import x1.Y_2;
import x1.f0_2;

/**
 * Reads rows of two columns into GalleryInfoForwardedBean objects: column 0 as a nullable string,
 * column 1 as a long.
 */
public final class GalleryInfoForwardQuery implements Callable {
    public final GalleryInfoDao dao;
    public final f0_2 query;

    public GalleryInfoForwardQuery(GalleryInfoDao galleryInfoDao, f0_2 roomSQLiteQuery) {
        this.dao = galleryInfoDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Y_2 dbTransaction = this.dao.database;
        dbTransaction.c();
        try {
            Cursor queryCursor = M_2.E(dbTransaction, this.query);
            try {
                ArrayList arrayList = new ArrayList(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    arrayList.add(new GalleryInfoForwardedBean(queryCursor.isNull(0) ? null : queryCursor.getString(0), queryCursor.getLong(1)));
                }
                // m() runs only after every row has been read; an exception skips it while f()
                // still runs in finally.
                dbTransaction.m();
                return arrayList;
            } finally {
                queryCursor.close();
            }
        } finally {
            dbTransaction.f();
        }
    }

    /**
     * The query is not released in call(), so call() may run more than once; release waits for
     * finalize.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
