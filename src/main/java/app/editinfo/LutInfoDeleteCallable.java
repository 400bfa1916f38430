package app.editinfo;

import java.util.concurrent.Callable;

import x1.Y_2;
import x1.j0_2;

public final class LutInfoDeleteCallable implements Callable {
    public final long id;
    public final LutInfoDao dao;

    public LutInfoDeleteCallable(LutInfoDao lutInfoDao, long id) {
        this.dao = lutInfoDao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LutInfoDao lutInfoDao = this.dao;
        j0_2 lutInfoDaoUpdateAdapter = lutInfoDao.updateAdapter;
        C1.r_2 statement = lutInfoDaoUpdateAdapter.a();
        statement.O(1, this.id);
        Y_2 lutInfoDaoDatabase = lutInfoDao.database;
        lutInfoDaoDatabase.c();
        try {
            int rowCount = statement.q();
            Integer num = Integer.valueOf(rowCount);
            lutInfoDaoDatabase.m();
            return num;
        } finally {
            lutInfoDaoDatabase.f();
            lutInfoDaoUpdateAdapter.c(statement);
        }
    }
}
