package app.editinfo;

import java.util.concurrent.Callable;

import x1.Y_2;

public final class GalleryInfoDeleteByEditIdCallable implements Callable {
    public final GalleryInfoDao dao;
    public final long editId;

    public GalleryInfoDeleteByEditIdCallable(GalleryInfoDao galleryInfoDao, long editId) {
        this.dao = galleryInfoDao;
        this.editId = editId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryInfoDao galleryInfoDao = this.dao;
        GalleryInfoDeleter galleryInfoDaoEditIdDeleter = galleryInfoDao.editIdDeleter;
        C1.r_2 statement = galleryInfoDaoEditIdDeleter.a();
        statement.O(1, this.editId);
        Y_2 galleryInfoDaoDatabase = galleryInfoDao.database;
        galleryInfoDaoDatabase.c();
        try {
            int rowCount = statement.q();
            Integer num = Integer.valueOf(rowCount);
            galleryInfoDaoDatabase.m();
            return num;
        } finally {
            galleryInfoDaoDatabase.f();
            galleryInfoDaoEditIdDeleter.c(statement);
        }
    }
}
