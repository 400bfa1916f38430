/*
 * Inserts one GalleryInfoEntity through the DAO's INSERT OR REPLACE adapter inside a transaction,
 * and returns the row id reported by Room as a Long.
 */
package app.editinfo;

import androidx.room.RoomDatabase;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.concurrent.Callable;

public final class GalleryInfoInsertCallable implements Callable {
    public final GalleryInfoDao dao;
    public final GalleryInfoEntity entity;

    public GalleryInfoInsertCallable(GalleryInfoDao galleryInfoDao, GalleryInfoEntity galleryInfoEntity) {
        this.dao = galleryInfoDao;
        this.entity = galleryInfoEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryInfoDao galleryInfoDao = this.dao;
        RoomDatabase galleryInfoDaoDatabase = galleryInfoDao.database;
        galleryInfoDaoDatabase.beginTransaction();
        try {
            GalleryInfoEntity entity = this.entity;
            GalleryInfoInserter galleryInfoDaoInserter = galleryInfoDao.inserter;
            // A file_key_id of 0 reaches SQL as NULL through nullif. An existing row that
            // conflicts on a unique or primary key is replaced rather than raising an error.
            long insertedId = galleryInfoDaoInserter.insertAndReturnId(entity);
            Long result = Long.valueOf(insertedId);
            galleryInfoDaoDatabase.setTransactionSuccessful();
            // If the insert throws, this return is skipped and endTransaction in finally rolls the
            // insert back.
            return result;
        } finally {
            galleryInfoDaoDatabase.endTransaction();
        }
    }
}
