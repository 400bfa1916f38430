package app.solvirix.ui;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.function.Consumer;

/**
 * Gives every gallery entry of one edit id the status and rating that came back from the editor;
 * -1 leaves a value as it is.
 */
public final class EditStatusUpdater implements Consumer {
    public final int editStatus;
    public final int rating;
    public final long fileEditId;

    public EditStatusUpdater(int editStatus, int rating, long fileEditId) {
        this.editStatus = editStatus;
        this.rating = rating;
        this.fileEditId = fileEditId;
    }

    @Override
    public final void accept(Object o) {
        GalleryInfoEntity item = (GalleryInfoEntity) o;
        if (item.getFileEditId() == fileEditId) {
            if (-1 != editStatus) {
                item.setEditStatus(editStatus);
            }
            if (-1 != rating) {
                item.setFileRating(rating);
            }
        }
    }
}
