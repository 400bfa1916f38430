/*
 * Supplies Room with a reusable statement that takes no parameters and removes every row from the
 * edit_info table each time it runs.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EditInfoDeleteAllStatement extends SharedSQLiteStatement {
    public EditInfoDeleteAllStatement(EditInfoDao editInfoDao, RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM edit_info";
    }
}
