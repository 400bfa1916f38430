package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import x1.Y_2;
import x1.q_2;

public final class GalleryInfoUpdater extends q_2 {
    public GalleryInfoUpdater(GalleryInfoDao galleryInfoDao, Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override // x1.q_2
    public final void d(C1.r_2 statement, Object galleryInfoEntity) {
        GalleryInfoEntity entity = (GalleryInfoEntity) galleryInfoEntity;
        statement.O(1, entity.getFileKeyId());
        statement.O(2, entity.getFileId());
        if (entity.getFileName() == null) {
            statement.v(3);
        } else {
            statement.n(3, entity.getFileName());
        }
        statement.O(4, entity.getFileCreateTime());
        statement.O(5, entity.getFileImportTime());
        statement.O(6, entity.getFileType());
        statement.O(7, entity.getFileEditId());
        if (entity.getFileTime() == null) {
            statement.v(8);
        } else {
            statement.n(8, entity.getFileTime());
        }
        if (entity.getFilePath() == null) {
            statement.v(9);
        } else {
            statement.n(9, entity.getFilePath());
        }
        if (entity.getFileEditPath() == null) {
            statement.v(10);
        } else {
            statement.n(10, entity.getFileEditPath());
        }
        statement.O(11, entity.getFileSize());
        statement.O(12, entity.getFileRating());
        if (entity.getFileLocation() == null) {
            statement.v(13);
        } else {
            statement.n(13, entity.getFileLocation());
        }
        if (entity.getFileResolution() == null) {
            statement.v(14);
        } else {
            statement.n(14, entity.getFileResolution());
        }
        statement.O(15, entity.getFileOrientation());
        statement.O(16, entity.getFileBurstType());
        statement.O(17, entity.getFileBurstCount());
        statement.O(18, entity.getFileHiresoMode());
        statement.O(19, entity.getFileSynthesis());
        // The row is matched by the entity's own key, so key 42 updates the row whose file_key_id
        // is 42 and writes 42 back.
        statement.O(20, entity.getFileKeyId());
    }

    @Override // x1.q_2
    public final String b() {
        return "UPDATE OR ABORT `gallery_info` SET `file_key_id` = ?,`file_id` = ?,`file_name` = ?,`file_create_time` = ?,`file_import_time` = ?,`file_type` = ?,`file_edit_id` = ?,`file_time` = ?,`file_path` = ?,`file_edit_path` = ?,`file_size` = ?,`file_rating` = ?,`file_location` = ?,`file_resolution` = ?,`file_orientation` = ?,`file_burst_type` = ?,`file_burst_count` = ?,`file_hireso_mode` = ?,`file_synthesis` = ? WHERE `file_key_id` = ?";
    }
}
