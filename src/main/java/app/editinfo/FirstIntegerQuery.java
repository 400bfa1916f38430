package app.editinfo;

import android.database.Cursor;

import O6.M_2;
import x1.Y_2;
import x1.f0_2;
import z1.a_2;

import java.util.concurrent.Callable;

public final class FirstIntegerQuery implements Callable<Integer> {
    public final PushInfoDao database;
    public final f0_2 query;

    public FirstIntegerQuery(PushInfoDao pushInfoDao, f0_2 roomSQLiteQuery) {
        this.database = pushInfoDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Integer call() {
        Integer num = null;
        Y_2 dbTransaction = this.database.__db;
        dbTransaction.c();
        try {
            Cursor query = M_2.E(dbTransaction, this.query);
            try {
                // Only column 0 of the first row is read. An empty result or a NULL there leaves
                // num null.
                if (query.moveToFirst() && !query.isNull(0)) {
                    num = Integer.valueOf(query.getInt(0));
                }
                // A missing value throws instead of returning null, so callers always get an
                // Integer. m() is reached only on this success path, while f() runs in every case.
                if (num != null) {
                    dbTransaction.m();
                    return num;
                }
                throw new a_2("Query returned empty result set: ".concat(this.query.a()));
            } finally {
                query.close();
            }
        } finally {
            dbTransaction.f();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
