/*
 * Inserts a whole list of gallery entities through the DAO's INSERT OR REPLACE adapter in one
 * transaction, and returns their row ids as a List<Long>.
 */
package app.editinfo;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;


public final class GalleryInfoListCallable implements Callable {
    public final GalleryInfoDao dao;
    public final List list;

    public GalleryInfoListCallable(GalleryInfoDao galleryInfoDao, List list) {
        this.dao = galleryInfoDao;
        this.list = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryInfoDao galleryInfoDao = this.dao;
        RoomDatabase galleryInfoDaoDatabase = galleryInfoDao.database;
        galleryInfoDaoDatabase.beginTransaction();
        try {
            List entities = this.list;
            GalleryInfoInserter galleryInfoDaoInserter = galleryInfoDao.inserter;
            // The ids follow the input order. If any element fails, setTransactionSuccessful is
            // skipped and the whole batch is rolled back.
            List<Long> insertedIds = galleryInfoDaoInserter.insertAndReturnIdsList(entities);
            galleryInfoDaoDatabase.setTransactionSuccessful();
            return insertedIds;
        } finally {
            galleryInfoDaoDatabase.endTransaction();
        }
    }
}
