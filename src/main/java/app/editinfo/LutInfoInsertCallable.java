/*
 * Inserts one LutInfoEntity through the LUT DAO's insertion adapter inside a transaction and
 * returns the new row's id as a Long.
 */
package app.editinfo;

import androidx.room.RoomDatabase;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.concurrent.Callable;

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
        RoomDatabase lutInfoDaoDatabase = lutInfoDao.database;
        lutInfoDaoDatabase.beginTransaction();
        try {
            LutInfoEntity entity = this.entity;
            // If this throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the insert back.
            long insertedId = lutInfoDao.__insertionAdapterOfLutInfoEntity.insertAndReturnId(entity);
            Long result = Long.valueOf(insertedId);
            lutInfoDaoDatabase.setTransactionSuccessful();
            return result;
        } finally {
            lutInfoDaoDatabase.endTransaction();
        }
    }
}
