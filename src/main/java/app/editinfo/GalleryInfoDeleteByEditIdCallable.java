/*
 * When call() runs, deletes every gallery_info row that shares one file_edit_id, using the DAO's
 * shared delete statement, and returns the deleted-row count as an Integer.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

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
        SupportSQLiteStatement statement = galleryInfoDaoEditIdDeleter.acquire();
        // The edit id fills the only placeholder in "DELETE ... WHERE file_edit_id=?".
        statement.bindLong(1, this.editId);
        RoomDatabase galleryInfoDaoDatabase = galleryInfoDao.database;
        galleryInfoDaoDatabase.beginTransaction();
        try {
            // The count is 0 when no row has this edit id, and it is returned only after the
            // transaction is marked successful.
            int rowCount = statement.executeUpdateDelete();
            Integer num = Integer.valueOf(rowCount);
            galleryInfoDaoDatabase.setTransactionSuccessful();
            return num;
        } finally {
            galleryInfoDaoDatabase.endTransaction();
            // Release comes after endTransaction in finally, so the shared statement goes back to
            // its adapter whether or not the delete threw.
            galleryInfoDaoEditIdDeleter.release(statement);
        }
    }
}
