/*
 * Holds a DELETE that removes gallery_info rows only when both file_key_id (parameter 1) and
 * file_edit_id (parameter 2) match.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GalleryInfoKeyDeleter extends SharedSQLiteStatement {
    public GalleryInfoKeyDeleter(GalleryInfoDao galleryInfoDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM gallery_info WHERE file_key_id=? AND file_edit_id=?";
    }
}
