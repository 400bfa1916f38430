/*
 * Binds a LensRecordInfoEntity into an INSERT OR ABORT on lens_record_info. bind() fills the five
 * placeholders in the column order of createQuery(), and null text fields bind SQL NULL.
 */
package app.editinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity;

public final class LensRecordInserter extends EntityInsertionAdapter {
    public LensRecordInserter(LensRecordDao lensRecordDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object lensRecordInfoEntity) {
        LensRecordInfoEntity entity = (LensRecordInfoEntity) lensRecordInfoEntity;
        // The SQL wraps this slot in nullif(?, 0), so an id of 0 is inserted as NULL and any other
        // id is inserted as given.
        statement.bindLong(1, entity.getLensConnectionId());
        if (entity.getLensConnectionDeviceName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getLensConnectionDeviceName());
        }
        if (entity.getLensConnectionName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getLensConnectionName());
        }
        if (entity.getLensConnectionFwversion() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getLensConnectionFwversion());
        }
        if (entity.getLensConnectionInfo() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getLensConnectionInfo());
        }
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a key collision makes the insert fail with a constraint error instead of
        // replacing the existing row, unlike the OR REPLACE used for gallery_info.
        return "INSERT OR ABORT INTO `lens_record_info` (`lens_connection_id`,`lens_connection_device_name`,`lens_connection_name`,`lens_connection_fwversion`,`lens_connection_info`) VALUES (nullif(?, 0),?,?,?,?)";
    }
}
