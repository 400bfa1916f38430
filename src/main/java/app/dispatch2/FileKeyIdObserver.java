/*
 * Last step of the save chain. With a non-negative gallery row id, it records the id as the file
 * key id, writes a thumbnail at a path derived from the file edit id, appends the item's EXIF data
 * to the CSV log, and reports the finished entity. An error or a negative id reports null instead.
 */
package app.dispatch2;

import callback.ImageResultCallback;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.service.LlcService;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.SingleObserver;

public final class FileKeyIdObserver implements SingleObserver {

    public final ImageResultCallback transferListener;
    /**
     * The same entity instance that FileEditIdObserver updated and inserted.
     */
    public final GalleryInfoEntity galleryInfo;

    public FileKeyIdObserver(LlcService service, GalleryInfoEntity galleryInfo, ImageResultCallback transferListener) {
        this.galleryInfo = galleryInfo;
        this.transferListener = transferListener;
    }

    @Override
    public final void onSubscribe(Disposable handle) {
    }

    @Override
    public final void onError(Throwable th) {
        ((ThumbnailLoadCallback) this.transferListener).notifyResult(null);
    }

    @Override
    public final void onSuccess(Object object) {
        Long l = (Long) object;
        long longValue = l;
        ImageResultCallback resultCallback = this.transferListener;
        // As in FileEditIdObserver, zero counts as a valid id.
        if (longValue > -1) {
            long longValue2 = l;
            GalleryInfoEntity galleryInfoEntity = this.galleryInfo;
            galleryInfoEntity.setFileKeyId(longValue2);
            ImageHelper.getInstance();
            // The thumbnail path depends on the file edit id, so the previous step must have set
            // that id.
            long fileEditId = galleryInfoEntity.getFileEditId();
            String thumbPath = ImageHelper.getThumbnailPath(fileEditId);
            ImageHelper.getInstance();
            // The thumbnail is written on whichever thread delivers the insert result; the
            // previous step added no observeOn.
            ImageHelper.createThumbnail(galleryInfoEntity, thumbPath);
            AppUtilManager.appendExifToCsv(galleryInfoEntity);
            ((ThumbnailLoadCallback) resultCallback).notifyResult(galleryInfoEntity);
        } else {
            ((ThumbnailLoadCallback) resultCallback).notifyResult(null);
        }
    }
}
