/*
 * Holds one reusable Room statement that deletes every frame_info row whose is_my_frame value
 * equals 1, leaving all other rows untouched.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMyFramesQuery extends SharedSQLiteStatement {
    public DeleteMyFramesQuery(FrameDao frameDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM frame_info WHERE is_my_frame = 1";
    }
}
