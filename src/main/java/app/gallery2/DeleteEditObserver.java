/*
 * Handles the integer result of a single-value job tied to one gallery entity and a list position.
 * A positive result deletes the thumbnail file whose path ImageHelper derives from the entity's
 * file edit id. The fragment then gets sendNextEntityMessage for the same position, with true only
 * for a positive result. An error reports false for that position without touching any file, so
 * the fragment hears about the position whichever way the job ends.
 */
package app.gallery2;

import app.analytics.ImageHelper;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class DeleteEditObserver implements SingleObserver {
    public final GalleryInfoEntity entity;
    public final GalleryCallback fragment;
    public final int position;

    public DeleteEditObserver(FileCheckBatch host, GalleryInfoEntity entity,
                              GalleryCallback fragment, int position) {
        this.entity = entity;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onError(Throwable throwable) {
        GalleryFragment frag = (GalleryFragment) this.fragment;
        frag.sendNextEntityMessage(this.position, false);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object value) {
        Integer result = (Integer) value;
        // e.g. result 0 deletes nothing and reports false; result 3 deletes the thumbnail and
        // reports true.
        if (result.intValue() > 0) {
            ImageHelper instance = ImageHelper.getInstance();
            long editId = this.entity.getFileEditId();
            instance.getClass();
            String thumbPath = ImageHelper.getThumbnailPath(editId);
            ImageHelper.getInstance().getClass();
            ImageHelper.deleteFile(thumbPath);
        }
        boolean success = result.intValue() > 0;
        GalleryFragment frag = (GalleryFragment) this.fragment;
        frag.sendNextEntityMessage(this.position, success);
    }
}
