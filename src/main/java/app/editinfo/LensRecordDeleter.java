/*
 * Holds a DELETE that removes every lens_record_info row whose lens_connection_name equals the
 * single bound parameter.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LensRecordDeleter extends SharedSQLiteStatement {
    public LensRecordDeleter(LensRecordDao lensRecordDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM lens_record_info where lens_connection_name=?";
    }
}
