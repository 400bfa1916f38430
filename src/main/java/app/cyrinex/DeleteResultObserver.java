/*
 * Receives the row count of a gallery item delete and reports the outcome for one list position to
 * the dialog fragment. A positive count also removes the cached thumbnail of the item's edit. An
 * error reports failure for the same position.
 */
package app.cyrinex;

import app.analytics.ImageHelper;

import app.solvirix.ui.GalleryDialogFragment2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class DeleteResultObserver implements SingleObserver {
    public final GalleryInfoEntity galleryInfo;
    /**
     * Must be a GalleryDialogFragment2 at runtime, because both callbacks cast it.
     */
    public final CyriNexListener target;
    public final int position;

    public DeleteResultObserver(CyriNexPresenter self, GalleryInfoEntity galleryInfo, CyriNexListener presenter, int position) {
        this.galleryInfo = galleryInfo;
        this.target = presenter;
        this.position = position;
    }

    @Override
    public final void onError(Throwable t) {
        ((GalleryDialogFragment2) target).sendItemMessage(this.position, false);
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object t) {
        Integer result = (Integer) t;
        // Any count above zero counts as success. A count of 1 deletes the thumbnail and reports
        // true, while 0 reports false and leaves the file alone.
        if (result.intValue() > 0) {
            String thumbnailPath = ImageHelper.getInstance().getThumbnailPath(this.galleryInfo.getFileEditId());
            ImageHelper.getInstance().deleteFile(thumbnailPath);
        }

        boolean deleted = result.intValue() > 0;
        ((GalleryDialogFragment2) target).sendItemMessage(this.position, deleted);
    }
}
