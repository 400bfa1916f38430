/*
 * Inserts one edit_info entity through the DAO's insertion adapter inside a database transaction
 * and returns the new row id as a Long, so the work can run through any Callable executor.
 */
package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.concurrent.Callable;

public final class EditInfoInsertCallable implements Callable {
    public final EditInfoDao dao;
    public final EditInfoEntity entity;

    public EditInfoInsertCallable(EditInfoDao editInfoDao, EditInfoEntity editInfoEntity) {
        this.dao = editInfoDao;
        this.entity = editInfoEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            long id = this.dao.__insertionAdapterOfEditInfoEntity.insertAndReturnId(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(id);
        } finally {
            // This runs in finally, so setTransactionSuccessful is skipped when insertAndReturnId
            // throws, and ending the transaction then rolls the insert back.
            this.dao.database.endTransaction();
        }
    }
}
