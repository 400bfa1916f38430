/*
 * Deletes one frame_info row per entity, matching it by frame_id, so only the key of the passed
 * entity matters.
 */
package app.editinfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

public final class FrameInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<FrameEntity> {
    public FrameInfoDeleteAdapter(FrameDao frameDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `frame_info` WHERE `frame_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, FrameEntity entity) {
        // Other fields of the entity are ignored, and an id with no matching row deletes nothing.
        statement.bindLong(1, entity.getFrameId());
    }
}
