/*
 * Supplies Room with a reusable statement that sets update_status to the constant 1 on the
 * update_info row whose update_id is bound at index 1.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateInfoSetStatusStatement extends SharedSQLiteStatement {
    public UpdateInfoSetStatusStatement(UpdateInfoDaoImpl updateInfoDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE update_info SET update_status= 1 where update_id=?";
    }
}
