package app.editinfo;

import x1.Y_2;
import x1.j0_2;

public final class GalleryInfoKeyDeleter extends j0_2 {
    public GalleryInfoKeyDeleter(GalleryInfoDao galleryInfoDao, Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override // x1.j0_2
    public final String b() {
        return "DELETE FROM gallery_info WHERE file_key_id=? AND file_edit_id=?";
    }
}
