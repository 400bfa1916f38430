/*
 * Supplies Room with a reusable statement that takes no parameters and removes every row from the
 * update_info table whenever it is executed.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateInfoDeleteAllStatement extends SharedSQLiteStatement {
    public UpdateInfoDeleteAllStatement(UpdateInfoDaoImpl updateInfoDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM update_info";
    }
}
