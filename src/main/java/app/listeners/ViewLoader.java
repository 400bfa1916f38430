/*
 * Loads the thumbnail preview for one adapter position of EditingActivity when a zoom view exists
 * there.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

public final class ViewLoader {
    public final EditingActivity activity;

    public ViewLoader(EditingActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false and loads nothing when no ZoomImageView exists at index; galleryItems must
     * have an entry at that index.
     */
    public boolean loadView(int index) {
        EditingActivity activity = this.activity;
        ZoomImageView imageView = activity.imageAdapter.findZoomImageAt(index);
        if (imageView != null) {
            activity.loadThumbnailPreview(imageView, (GalleryInfoEntity) activity.galleryItems.get(index), index);
        }
        return imageView != null;
    }
}
