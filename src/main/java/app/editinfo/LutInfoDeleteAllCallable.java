package app.editinfo;

import java.util.concurrent.Callable;

import x1.Y_2;
import x1.j0_2;

public final class LutInfoDeleteAllCallable implements Callable {
    public final LutInfoDao dao;

    public LutInfoDeleteAllCallable(LutInfoDao lutInfoDao) {
        this.dao = lutInfoDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LutInfoDao lutInfoDao = this.dao;
        j0_2 lutInfoDaoClearAdapter = lutInfoDao.clearAdapter;
        C1.r_2 statement = lutInfoDaoClearAdapter.a();
        Y_2 lutInfoDaoDatabase = lutInfoDao.database;
        lutInfoDaoDatabase.c();
        try {
            int rowCount = statement.q();
            Integer num = Integer.valueOf(rowCount);
            lutInfoDaoDatabase.m();
            return num;
        } finally {
            lutInfoDaoDatabase.f();
            lutInfoDaoClearAdapter.c(statement);
        }
    }
}
