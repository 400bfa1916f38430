/*
 * Binds a GalleryInfoEntity into an UPDATE OR ABORT that rewrites every column of the gallery_info
 * row whose file_key_id equals the entity's key. bind() fills the nineteen SET slots in the column
 * order of createQuery(), then binds the key again for the WHERE clause, giving twenty parameters.
 * Text fields that are null bind SQL NULL, and numeric ones go through bindLong.
 */
package app.editinfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class GalleryInfoUpdater extends EntityDeletionOrUpdateAdapter {
    public GalleryInfoUpdater(GalleryInfoDao galleryInfoDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object galleryInfoEntity) {
        GalleryInfoEntity entity = (GalleryInfoEntity) galleryInfoEntity;
        // Slot 1 writes the key back into file_key_id; because slot 20 selects the row by the same
        // value, the key column is left unchanged.
        statement.bindLong(1, entity.getFileKeyId());
        statement.bindLong(2, entity.getFileId());
        if (entity.getFileName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getFileName());
        }
        statement.bindLong(4, entity.getFileCreateTime());
        statement.bindLong(5, entity.getFileImportTime());
        statement.bindLong(6, entity.getFileType());
        statement.bindLong(7, entity.getFileEditId());
        if (entity.getFileTime() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getFileTime());
        }
        if (entity.getFilePath() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getFilePath());
        }
        if (entity.getFileEditPath() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getFileEditPath());
        }
        statement.bindLong(11, entity.getFileSize());
        statement.bindLong(12, entity.getFileRating());
        if (entity.getFileLocation() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.getFileLocation());
        }
        if (entity.getFileResolution() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getFileResolution());
        }
        statement.bindLong(15, entity.getFileOrientation());
        statement.bindLong(16, entity.getFileBurstType());
        statement.bindLong(17, entity.getFileBurstCount());
        statement.bindLong(18, entity.getFileHiresoMode());
        statement.bindLong(19, entity.getFileSynthesis());
        // This is the WHERE parameter: for an entity with key 42, only the row with file_key_id 42
        // is updated, and nothing changes if no such row exists. There is no nullif here, so a key
        // of 0 matches only a stored 0.
        statement.bindLong(20, entity.getFileKeyId());
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement and undoes its own changes,
        // while earlier statements in the same transaction are kept.
        return "UPDATE OR ABORT `gallery_info` SET `file_key_id` = ?,`file_id` = ?,`file_name` = ?,`file_create_time` = ?,`file_import_time` = ?,`file_type` = ?,`file_edit_id` = ?,`file_time` = ?,`file_path` = ?,`file_edit_path` = ?,`file_size` = ?,`file_rating` = ?,`file_location` = ?,`file_resolution` = ?,`file_orientation` = ?,`file_burst_type` = ?,`file_burst_count` = ?,`file_hireso_mode` = ?,`file_synthesis` = ? WHERE `file_key_id` = ?";
    }
}
