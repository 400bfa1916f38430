package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for edit_info. The adapters and statements are built once here; the callables in
 * this package run them on the same database.
 */
public final class EditInfoDao {
    public final RoomDatabase database;
    public final EditInfoInsertAdapter __insertionAdapterOfEditInfoEntity;
    public final EditInfoUpdateAdapter updateAdapter;
    public final EditInfoDeleteAllStatement deleteAllStatement;
    public final EditInfoDeleteByIdStatement deleteByIdStatement;

    public EditInfoDao(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfEditInfoEntity = new EditInfoInsertAdapter(this, database);
        this.updateAdapter = new EditInfoUpdateAdapter(this, database);
        this.deleteAllStatement = new EditInfoDeleteAllStatement(this, database);
        this.deleteByIdStatement = new EditInfoDeleteByIdStatement(this, database);
    }

    /** The row with this edit_id, or null when there is none. */
    public EditInfoEntity findById(long editId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM edit_info WHERE edit_id = ?", 1);
        query.bindLong(1, editId);
        try {
            List<EditInfoEntity> list = new EditInfoQuery(this, query).call();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            query.release();
        }
    }

    /** The rows whose edit_id is in the list, read when the Single is subscribed. */
    public Single<List<EditInfoEntity>> findByEditIds(List<Long> editIds) {
        return RxRoom.createSingle(new EditInfoQuery(this, inQuery("edit_id", editIds)));
    }

    /** The rows that use one of these LUTs. */
    public ArrayList<EditInfoEntity> findByEditLutIds(List<Long> lutIds) {
        RoomSQLiteQuery query = inQuery("edit_lut_id", lutIds);
        try {
            return (ArrayList<EditInfoEntity>) new EditInfoQuery(this, query).call();
        } finally {
            query.release();
        }
    }

    /** Writes every column of the row with the entity's edit_id; returns the rows changed. */
    public int update(EditInfoEntity entity) {
        return (Integer) new InsertEditInfoCallable(this, entity).call();
    }

    public int deleteById(long editId) {
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        statement.bindLong(1, editId);
        database.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(statement);
        }
    }

    private static RoomSQLiteQuery inQuery(String column, List<Long> ids) {
        StringBuilder sql = new StringBuilder("SELECT * FROM edit_info WHERE " + column + " in (");
        StringUtil.appendPlaceholders(sql, ids.size());
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(")").toString(), ids.size());
        for (int i = 0; i < ids.size(); i++) {
            query.bindLong(i + 1, ids.get(i));
        }
        return query;
    }
}
