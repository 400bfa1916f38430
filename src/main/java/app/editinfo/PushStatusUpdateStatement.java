/*
 * Supplies Room a shared UPDATE that sets push_status on the push_info row with a given push_id.
 * Placeholder 1 takes the status and placeholder 2 takes the id.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PushStatusUpdateStatement extends SharedSQLiteStatement {
    public PushStatusUpdateStatement(PushInfoDao pushInfoDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final String createQuery() {
        return "UPDATE push_info SET push_status=? where push_id=?";
    }
}
