/*
 * Supplies Room with a reusable statement that sets update_download_path on the update_info row
 * matching update_id; index 1 takes the path and index 2 the id.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateInfoSetDownloadPathStatement extends SharedSQLiteStatement {
    public UpdateInfoSetDownloadPathStatement(UpdateInfoDaoImpl updateInfoDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE update_info SET update_download_path=? where update_id=?";
    }
}
