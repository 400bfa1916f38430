package app.editinfo;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts a list of edit_info rows in one transaction and returns their new row ids in list order.
 */
public final class EditInfoListCallable implements Callable {
    public final EditInfoDao dao;
    public final List list;

    public EditInfoListCallable(EditInfoDao editInfoDao, List list) {
        this.dao = editInfoDao;
        this.list = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            List<Long> insertedIds = this.dao.__insertionAdapterOfEditInfoEntity.insertAndReturnIdsList(this.list);
            database.setTransactionSuccessful();
            return insertedIds;
        } finally {
            database.endTransaction();
        }
    }
}
