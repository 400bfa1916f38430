package app.editinfo;

import java.util.concurrent.Callable;

import x1.Y_2;

public final class GalleryInfoDeleteByKeyAndEditCallable implements Callable {
    public final GalleryInfoDao dao;
    public final long editId;
    public final long keyId;

    public GalleryInfoDeleteByKeyAndEditCallable(GalleryInfoDao galleryInfoDao, long keyId, long editId) {
        this.dao = galleryInfoDao;
        this.keyId = keyId;
        this.editId = editId;
    }

    /**
     * Binding order must match the SQL, with the key at 1 and the edit id at 2. Returns the count
     * from q() as an Integer, and the statement goes back through c() in finally.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryInfoDao galleryInfoDao = this.dao;
        GalleryInfoKeyDeleter galleryInfoDaoKeyDeleter = galleryInfoDao.keyDeleter;
        C1.r_2 statement = galleryInfoDaoKeyDeleter.a();
        statement.O(1, this.keyId);
        statement.O(2, this.editId);
        Y_2 galleryInfoDaoDatabase = galleryInfoDao.database;
        galleryInfoDaoDatabase.c();
        try {
            int rowCount = statement.q();
            Integer num = Integer.valueOf(rowCount);
            galleryInfoDaoDatabase.m();
            return num;
        } finally {
            galleryInfoDaoDatabase.f();
            galleryInfoDaoKeyDeleter.c(statement);
        }
    }
}
