/*
 * Applies a pending edit status and rating to the GalleryInfoEntity passed to accept, but only
 * when its file edit id equals the stored one; -1 in either field leaves that field alone.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.function.Consumer;

public final class EditInfoUpdater implements Consumer {

    public final int fileRating;
    public final long fileEditId;
    public final int editStatus;

    /**
     * The argument order differs from the field order: status first, then rating, then the edit id
     * to match.
     */
    public EditInfoUpdater(int editStatus, int fileRating, long fileEditId) {
        this.fileEditId = fileEditId;
        this.editStatus = editStatus;
        this.fileRating = fileRating;
    }

    @Override
    public final void accept(Object obj) {
        GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) obj;
        long fileEditId = galleryInfoEntity.getFileEditId();
        long targetId = this.fileEditId;
        if (fileEditId == targetId) {
            int fileRating = galleryInfoEntity.getFileRating();
            // -1 leaves a value unchanged
            int status = this.editStatus;
            if (-1 != status) {
                galleryInfoEntity.setEditStatus(status);
            }
            int rating = this.fileRating;
            // The status setter is called whenever status is not -1, but the rating is written
            // only when it differs, so a stored rating of 3 against an entity rating of 3 makes no
            // setFileRating call.
            if (-1 != rating && rating != fileRating) {
                galleryInfoEntity.setFileRating(rating);
            }
        }
    }
}
