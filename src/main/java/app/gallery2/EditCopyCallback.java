/*
 * Handles the result of loading an EditInfoEntity to copy. A non-null entity is stored on the
 * application context, then the gallery selection is reset and re-marked, selection mode is turned
 * on and a paste hint toast is shown.
 */
package app.gallery2;

import app.listeners.GalleryItemConsumer2;
import app.listeners.GalleryItemFilter;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

public final class EditCopyCallback implements SingleObserver {
    public final GalleryCallback fragment;

    public EditCopyCallback(FileCheckBatch batch, GalleryCallback fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable th) {
        // Errors are ignored and the gallery is left as it was.
        this.fragment.getClass();
    }

    @Override
    public final void onSuccess(Object obj) {
        EditInfoEntity editInfoEntity = (EditInfoEntity) obj;
        GalleryFragment galleryFragment = (GalleryFragment) this.fragment;
        galleryFragment.getClass();
        // A null result changes nothing, so whatever copy entity was stored on the context before
        // stays there.
        if (editInfoEntity != null) {
            LlcApplication.getContext().setEditCopyEditInfoEntity(editInfoEntity);
            galleryFragment.clearSelection(false);
            galleryFragment.visibleItems.stream().filter(new GalleryItemFilter(9)).forEach(new GalleryItemConsumer2(4));
            galleryFragment.setSelectionMode(true);
            galleryFragment.showToast(galleryFragment.getString(R.string.edit_paste_tip));
        }
    }
}
