package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.concurrent.Callable;

import x1.Y_2;

public final class LutInfoInsertCallable implements Callable {
    public final LutInfoDao dao;
    public final LutInfoEntity entity;

    public LutInfoInsertCallable(LutInfoDao lutInfoDao, LutInfoEntity lutInfoEntity) {
        this.dao = lutInfoDao;
        this.entity = lutInfoEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LutInfoDao lutInfoDao = this.dao;
        Y_2 lutInfoDaoDatabase = lutInfoDao.database;
        lutInfoDaoDatabase.c();
        try {
            LutInfoEntity entity = this.entity;
            long insertedId = lutInfoDao.inserter.f(entity);
            Long result = Long.valueOf(insertedId);
            lutInfoDaoDatabase.m();
            return result;
        } finally {
            lutInfoDaoDatabase.f();
        }
    }
}
