/*
 * Supplies Room with a reusable statement that deletes the edit_info row whose edit_id equals the
 * single value bound at index 1 before execution.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EditInfoDeleteByIdStatement extends SharedSQLiteStatement {
    public EditInfoDeleteByIdStatement(EditInfoDao editInfoDao, RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM edit_info WHERE edit_id=?";
    }
}
