package app.editinfo;

import x1.Y_2;
import x1.j0_2;

public final class GalleryInfoDeleter extends j0_2 {
    public GalleryInfoDeleter(GalleryInfoDao galleryInfoDao, Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override // x1.j0_2
    public final String b() {
        return "DELETE FROM gallery_info WHERE file_edit_id=?";
    }
}
