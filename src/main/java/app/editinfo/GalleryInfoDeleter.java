/*
 * Holds the reusable SQL that removes every gallery_info row with a given file_edit_id; callers
 * bind that id at index 1.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GalleryInfoDeleter extends SharedSQLiteStatement {
    public GalleryInfoDeleter(GalleryInfoDao galleryInfoDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM gallery_info WHERE file_edit_id=?";
    }
}
