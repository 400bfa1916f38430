package callback;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

/**
 * Takes the gallery row of a file once it is saved and indexed, or null when that failed.
 */
public interface ImageResultCallback {
    void notifyResult(GalleryInfoEntity galleryInfoEntity);
}
