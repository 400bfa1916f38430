/*
 * Adds 1 to frame_order in every frame_info row in one statement. For example, orders 0, 1, 2
 * become 1, 2, 3 and keep their relative order.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ShiftFrameOrderQuery extends SharedSQLiteStatement {
    public ShiftFrameOrderQuery(FrameDao frameDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE frame_info SET frame_order = frame_order + 1";
    }
}
