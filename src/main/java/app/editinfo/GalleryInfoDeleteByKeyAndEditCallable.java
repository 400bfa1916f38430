package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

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
     * from executeUpdateDelete() as an Integer, and the statement goes back through release() in finally.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryInfoDao galleryInfoDao = this.dao;
        GalleryInfoKeyDeleter galleryInfoDaoKeyDeleter = galleryInfoDao.keyDeleter;
        SupportSQLiteStatement statement = galleryInfoDaoKeyDeleter.acquire();
        statement.bindLong(1, this.keyId);
        statement.bindLong(2, this.editId);
        RoomDatabase galleryInfoDaoDatabase = galleryInfoDao.database;
        galleryInfoDaoDatabase.beginTransaction();
        try {
            int rowCount = statement.executeUpdateDelete();
            Integer num = Integer.valueOf(rowCount);
            galleryInfoDaoDatabase.setTransactionSuccessful();
            return num;
        } finally {
            galleryInfoDaoDatabase.endTransaction();
            galleryInfoDaoKeyDeleter.release(statement);
        }
    }
}
