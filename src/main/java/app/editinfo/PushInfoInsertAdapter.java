/*
 * Maps a PushInfoEntity onto an INSERT OR REPLACE into push_info, one bind per column. Room's
 * insertion adapter asks createQuery() for the SQL and bind() for each entity's values. Text
 * fields may be null and become SQL NULL, while every numeric field is bound with bindLong and has
 * no null branch.
 */
package app.editinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

/**
 * Binds a PushInfoEntity to the 16 placeholders of the statement from createQuery(). Position n in bind() must
 * match the nth column named there.
 */
public final class PushInfoInsertAdapter extends EntityInsertionAdapter {
    public PushInfoInsertAdapter(PushInfoDao pushInfoDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Throws ClassCastException if given anything other than a PushInfoEntity.
        PushInfoEntity pushInfoEntity = (PushInfoEntity) obj;
        // push_id goes through nullif(?, 0) in createQuery(): a push_id of 0 is stored as NULL, and any
        // other value is stored as given.
        sqliteStatement.bindLong(1, pushInfoEntity.getPushId());
        // Each text getter is called twice, once for the null check and once to bind, and the null
        // branch binds SQL NULL instead of a string.
        if (pushInfoEntity.getPushTitile() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, pushInfoEntity.getPushTitile());
        }
        if (pushInfoEntity.getPushText() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, pushInfoEntity.getPushText());
        }
        // push_type, like the start and finish days, status and insert day further down, is bound
        // as a long with no null check.
        sqliteStatement.bindLong(4, pushInfoEntity.getPushType());
        if (pushInfoEntity.getPushLink() == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, pushInfoEntity.getPushLink());
        }
        sqliteStatement.bindLong(6, pushInfoEntity.getPushStartday());
        sqliteStatement.bindLong(7, pushInfoEntity.getPushFinishday());
        if (pushInfoEntity.getPushAuthor() == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, pushInfoEntity.getPushAuthor());
        }
        if (pushInfoEntity.getPushImage() == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, pushInfoEntity.getPushImage());
        }
        if (pushInfoEntity.getPushFwupCamera() == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, pushInfoEntity.getPushFwupCamera());
        }
        if (pushInfoEntity.getPushFwupLens() == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, pushInfoEntity.getPushFwupLens());
        }
        if (pushInfoEntity.getPushFwupVersion() == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, pushInfoEntity.getPushFwupVersion());
        }
        sqliteStatement.bindLong(13, pushInfoEntity.getPushStatus());
        sqliteStatement.bindLong(14, pushInfoEntity.getPushInsertday());
        if (pushInfoEntity.getPushDeliveryId() == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, pushInfoEntity.getPushDeliveryId());
        }
        if (pushInfoEntity.getPushMessageId() == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, pushInfoEntity.getPushMessageId());
        }
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE removes any existing row that clashes on a unique or primary key
        // before inserting, so inserting an entity again with the same nonzero push_id overwrites
        // the stored row.
        return "INSERT OR REPLACE INTO `push_info` (`push_id`,`push_titile`,`push_text`,`push_type`,`push_link`,`push_startday`,`push_finishday`,`push_author`,`push_image`,`push_fwup_camera`,`push_fwup_lens`,`push_fwup_version`,`push_status`,`push_insertday`,`push_delivery_id`,`push_message_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
