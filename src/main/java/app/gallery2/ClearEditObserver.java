/*
 * Reacts to the integer result of a single-value job for one gallery item. A positive result
 * deletes the thumbnail file whose path ImageHelper derives from the stored edit id. In every
 * outcome the fragment is told to remove the entity with the stored item id, and an error takes
 * that removal path with the flag false.
 */
package app.gallery2;

import app.analytics.ImageHelper;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ClearEditObserver implements SingleObserver {
    public final long itemId;
    public final GalleryCallback fragment;
    public final long editId;

    public ClearEditObserver(final FileCheckBatch host, long editId, GalleryCallback fragment, long itemId) {
        this.editId = editId;
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public final void onError(Throwable throwable) {
        GalleryFragment frag = (GalleryFragment) this.fragment;
        frag.removeEntityById(this.itemId, false);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object value) {
        Integer result = (Integer) value;
        // A count of 0 or less leaves the thumbnail in place; e.g. result 1 deletes it and passes
        // true, result 0 keeps it and passes false.
        if (result > 0) {
            ImageHelper.getInstance().getClass();
            String thumbPath = ImageHelper.getThumbnailPath(this.editId);
            ImageHelper.getInstance().getClass();
            ImageHelper.deleteFile(thumbPath);
        }
        boolean success = result > 0;
        GalleryFragment frag = (GalleryFragment) this.fragment;
        frag.removeEntityById(this.itemId, success);
    }
}
