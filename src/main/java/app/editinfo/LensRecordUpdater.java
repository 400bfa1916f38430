/*
 * Holds an UPDATE that sets lens_connection_fwversion and lens_connection_info (parameters 1 and
 * 2) on every row whose lens_connection_name equals parameter 3.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LensRecordUpdater extends SharedSQLiteStatement {
    public LensRecordUpdater(LensRecordDao lensRecordDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final String createQuery() {
        return "UPDATE lens_record_info SET lens_connection_fwversion =?, lens_connection_info =?  where lens_connection_name=?";
    }
}
