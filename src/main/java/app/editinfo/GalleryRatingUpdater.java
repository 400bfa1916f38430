/*
 * Holds an UPDATE that sets file_rating (parameter 1) on every gallery_info row whose file_edit_id
 * equals parameter 2.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GalleryRatingUpdater extends SharedSQLiteStatement {
    public GalleryRatingUpdater(GalleryInfoDao galleryInfoDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final String createQuery() {
        return "UPDATE gallery_info SET file_rating=? where file_edit_id=?";
    }
}
