package app.editinfo;

import x1.Y_2;
import x1.j0_2;

public final class GalleryRatingUpdater extends j0_2 {
    public GalleryRatingUpdater(GalleryInfoDao galleryInfoDao, Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override // x1.j0_2
    public final String b() {
        return "UPDATE gallery_info SET file_rating=? where file_edit_id=?";
    }
}
